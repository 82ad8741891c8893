/*
 * Dialog button listener that cancels its dialog, whatever button was pressed, and changes no
 * state on the owner.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {

	final SoundboardMain owner;
	
	MainCancelListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
        //pressing Cancel will dismiss the dialog
        dialog.cancel();
    }
}
