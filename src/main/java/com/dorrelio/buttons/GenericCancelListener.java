/*
 * Dialog button listener that cancels its dialog and does nothing else, whichever button index it
 * receives.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;

class GenericCancelListener implements DialogInterface.OnClickListener {

	final SoundboardMain owner;
	
	GenericCancelListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(DialogInterface dialog, int which) {
        //pressing Cancel will dismiss the dialog
        dialog.cancel();
    }
}
