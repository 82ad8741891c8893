/*
 * Cancel button of the save dialog opened from the sound options list. It cancels the dialog, so
 * nothing is saved.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;

class CancelExportDialogListener implements DialogInterface.OnClickListener {

	final SoundOptionsDialogListener parent;

	CancelExportDialogListener(SoundOptionsDialogListener onClickListener) {
    	parent = onClickListener;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Canceled.
        dialog.cancel(); 
	}

}
