/*
 * Acts on the option chosen from a sound button's long-press list. Share and save open a second
 * dialog with a name field, whose buttons are handled by listeners that reach the owner through
 * this object's parent. Ringtone and notification set the sound as a system sound at once and
 * confirm it with a toast.
 */
package com.dorrelio.buttons;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrelio.buttonsdue.R;

import java.io.File;

class SoundOptionsDialogListener implements DialogInterface.OnClickListener {

	final ButtonLongClickListener parent;

	private final View view;

	SoundOptionsDialogListener(ButtonLongClickListener onLongClickListener, View view) {
		parent = onLongClickListener;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item positions follow parent.owner.optionItems: 0 share, 1 save, 2 ringtone, 3 notification.
		// Any other index only dismisses.
		if(which == 0){
			//share option
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

			final EditText input = new EditText(view.getContext());
			input.setHint(R.string.file_name_hint);

			builder.setTitle(R.string.saveBeforeShare);
			builder.setView(input);

			builder.setPositiveButton("OK", new ShareSaveDialogListener(this, input));
			builder.setNegativeButton(R.string.cancel, new CancelSaveDialogListener(this));

			builder.show();

		}
		else if(which == 1){
			//save option

			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

			final EditText input = new EditText(view.getContext());
			input.setHint(R.string.file_name_hint);

            // The folder is only shown in the dialog message; SaveFileDialogListener receives just
            // the input field.
            final File fExterna = new File(Environment.getExternalStorageDirectory(), "/InstantButtons");

			builder.setTitle(R.string.saveBeforeShare);
            builder.setMessage("Look in: " + fExterna.getAbsolutePath());
			builder.setView(input);

			builder.setPositiveButton("OK", new SaveFileDialogListener(this, input));
			builder.setNegativeButton(R.string.cancel, new CancelExportDialogListener(this));

			builder.show();
		}
		else if(which == 2){
			//ringtone option
			parent.owner.fileName = parent.owner.soundFileName;
			parent.owner.setAsSystemSound(parent.owner.fileName, parent.owner.soundName, SoundboardMain.RINGTONE_TYPE);
			Toast.makeText(parent.owner.getApplicationContext(), R.string.operationAccomplished, Toast.LENGTH_SHORT).show();
		}
		else if(which == 3){
			//notification option
			parent.owner.fileName = parent.owner.soundFileName ;
			parent.owner.setAsSystemSound(parent.owner.fileName, parent.owner.soundName, SoundboardMain.NOTIFICATION_TYPE);
			Toast.makeText(parent.owner.getApplicationContext(), R.string.operationAccomplished, Toast.LENGTH_SHORT).show();
		}
		// Every index reaches this, including the two that open a follow-up dialog, which is shown
		// separately.
		dialog.dismiss();
	}

}
