/*
 * Stand-in for the analytics SDK: nothing is sent; each pause and resume it is told of is logged.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class a_2 {
	public static void a(Context context) {
		Log.i("analytics", "pause " + context.getClass().getSimpleName());
	}

	public static void b(Context context) {
		Log.i("analytics", "resume " + context.getClass().getSimpleName());
	}
}
