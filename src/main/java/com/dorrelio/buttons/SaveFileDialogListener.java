/*
 * OK button of the save dialog. It trims the typed name, replaces spaces with hyphens and adds
 * .ogg, then asks the owner activity to save the current sound under that name.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveFileDialogListener implements DialogInterface.OnClickListener {

	final SoundOptionsDialogListener parent;

	private final EditText input;

	SaveFileDialogListener(SoundOptionsDialogListener onClickListener, EditText editText) {
		parent = onClickListener;
		input = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// User clicked OK: save the sound under the entered name

		parent.parent.owner.fileName = input.getText().toString().trim();
		// Every space is replaced, e.g. '  my sound ' trims to 'my sound', becomes my-sound and
		// then my-sound.ogg.
		if(parent.parent.owner.fileName.contains(" ")){
			parent.parent.owner.targetFileName = parent.parent.owner.fileName.replace(" ", "-");
		}
		else{
			parent.parent.owner.targetFileName = parent.parent.owner.fileName;
		}

		parent.parent.owner.targetFileName = parent.parent.owner.targetFileName + ".ogg";

		parent.parent.owner.saveSound(parent.parent.owner.targetFileName, parent.parent.owner.soundName);

	}
}
