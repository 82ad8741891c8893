/*
 * OK button of the save-before-share dialog. It builds a hyphenated .ogg name from the typed text,
 * as the save dialog does, and asks the owner to save the sound. It then offers that file through
 * an audio send intent in a chooser.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.dorrelio.buttonsdue.R;

class ShareSaveDialogListener implements DialogInterface.OnClickListener {

	final SoundOptionsDialogListener parent;

	private final EditText input;

	ShareSaveDialogListener(SoundOptionsDialogListener onClickListener, EditText editText) {
		parent = onClickListener;
		input = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// User clicked OK: save the sound, then share it

		parent.parent.owner.fileName = input.getText().toString().trim();
		if(parent.parent.owner.fileName.contains(" ")){
			parent.parent.owner.targetFileName = parent.parent.owner.fileName.replace(" ", "-");
		}
		else{
			parent.parent.owner.targetFileName = parent.parent.owner.fileName;
		}


		parent.parent.owner.targetFileName = parent.parent.owner.targetFileName + ".ogg";

		parent.parent.owner.saveSound(parent.parent.owner.targetFileName, parent.parent.owner.soundName);

		Intent share = new Intent(Intent.ACTION_SEND);

		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file://"+
						Environment.getExternalStorageDirectory().getPath()+"/InstantButtons/"+
						parent.parent.owner.targetFileName));
		parent.parent.owner.startActivity(Intent.createChooser(share, parent.parent.owner.getString(R.string.menu_share)));

	}

}
