package com.dorrelio.buttons;

import com.google.android.gms.ads.a_2;

class InterstitialAdListener extends a_2 {

	final SoundboardMain owner;
	
    InterstitialAdListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	/**
	 * Adds no behaviour beyond the superclass call.
	 */
	@Override
	public void c() {
        super.c();
    }
}
