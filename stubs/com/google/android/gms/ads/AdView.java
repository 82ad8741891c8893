// Stand-in for the ad SDK's banner view: it shows a plain "Ad" strip and, once loaded, tells its
// listener through onAdLoaded(). No ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);
		setPadding(0, 24, 0, 24);
		setBackgroundColor(Color.rgb(0xFF, 0xEE, 0x99));
		setTextColor(Color.BLACK);
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Calls onAdLoaded at once on the caller's thread, unlike the SDK, whose loadAd takes an
	 * AdRequest and reports later.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}
}
