/*
 * Stand-in for the ad SDK's banner view. No ad network is reached: a load logs the request and
 * shows a plain grey placeholder where the banner would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.LTGRAY);
		Log.i("ads", "banner load");
	}
}
