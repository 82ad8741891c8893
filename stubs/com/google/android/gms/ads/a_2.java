// Stand-in for the ad SDK's ad listener, which cannot be had here: a() tells that an ad was
// loaded, c() that it was closed.
package com.google.android.gms.ads;

public abstract class a_2 {

	public void a() {
	}

	public void c() {
	}
}
