// Stand-in for the ad SDK's ad listener, which cannot be had here: onAdLoaded() tells that an ad
// was loaded. c(), which the app's listeners override, is never called here.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void c() {
	}
}
