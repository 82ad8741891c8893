/*
 * Dialog button listener that cancels its dialog, whatever button was pressed, with no other
 * effect on the owner.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;

class RandomCancelListener implements DialogInterface.OnClickListener {

	final SoundboardMain owner;

	RandomCancelListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
        //pressing Cancel will dismiss the dialog
        dialog.cancel();
    }
}
