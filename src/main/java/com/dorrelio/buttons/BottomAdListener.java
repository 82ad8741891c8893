/*
 * Ad listener holding the owner activity; its c override only calls the superclass version.
 */
package com.dorrelio.buttons;

import com.google.android.gms.ads.AdListener;

class BottomAdListener extends AdListener {

	final SoundboardMain owner;
	
    BottomAdListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	@Override
	public void c() {
        super.c();
    }
}
