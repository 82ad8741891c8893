/*
 * Receives ad callbacks from the Presage library. It sets the owner's adAvailable flag when an ad
 * is found or displayed, and ignores closed, error and not-found events.
 */
package com.dorrelio.buttons;

import io.presage.utils.IADHandler;

class AdHandler implements IADHandler {

    final SoundboardMain owner;
    
    AdHandler(SoundboardMain instantVoice) {
		owner = instantVoice;
	}

	@Override
    public void onAdClosed() {

    }

    @Override
    public void onAdDisplayed() {
        owner.adAvailable = true;

    }

    @Override
    public void onAdError(int code) {

    }

    @Override
    public void onAdFound() {
        owner.adAvailable = true;

    }

    @Override
    public void onAdNotFound() {

    }

}
