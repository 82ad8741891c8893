/*
 * Cancel button of the save-before-share dialog. It cancels the dialog, so the sound is neither
 * saved nor shared.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;

class CancelSaveDialogListener implements DialogInterface.OnClickListener {

	final SoundOptionsDialogListener parent;

	CancelSaveDialogListener(SoundOptionsDialogListener onClickListener) {
		parent = onClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Canceled.
		dialog.cancel();
	}
}
