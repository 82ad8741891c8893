// Stand-in for the ad SDK's full-screen ad: loading it tells its listener through a(). No ad
// network is reached and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private a_2 listener;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(a_2 adListener) {
		listener = adListener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.a();
		}
	}
}
