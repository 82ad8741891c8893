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

		parent.owner.owner.fileName = input.getText().toString().trim();
		// Same name rule as the share path: trim, spaces to hyphens, add .ogg.
		if(parent.owner.owner.fileName.contains(" ")){
			parent.owner.owner.targetFileName = parent.owner.owner.fileName.replace(" ", "-");
		}
		else{
			parent.owner.owner.targetFileName = parent.owner.owner.fileName;
		}

		parent.owner.owner.targetFileName = parent.owner.owner.targetFileName + ".ogg";

		// Saves only. Nothing is shared or played afterwards.
		parent.owner.owner.saveSound(parent.owner.owner.targetFileName, parent.owner.owner.soundName);

	}
}
