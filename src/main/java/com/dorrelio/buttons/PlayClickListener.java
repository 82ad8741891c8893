/*
 * Click listener that forwards every click on its view to the owner's onPlayClicked.
 */
package com.dorrelio.buttons;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final SoundboardMain owner;
	
	PlayClickListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(View view) {
        owner.onPlayClicked();
    }
}
