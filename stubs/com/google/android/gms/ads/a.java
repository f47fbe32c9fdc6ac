/*
 * Stand-in for the ad SDK's ad listener: a() is told that an ad has loaded, a(int) that it failed.
 */
package com.google.android.gms.ads;

public abstract class a {
	public abstract void a();

	public abstract void a(int errorCode);
}
