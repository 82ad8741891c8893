// Stand-in for the ad SDK's full-screen ad: loading it tells its listener through onAdLoaded().
// No ad network is reached and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Calls onAdLoaded at once; the SDK's loadAd needs an AdRequest.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}
}
