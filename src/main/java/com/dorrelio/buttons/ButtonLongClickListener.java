/*
 * On a long press, records the pressed button and its sound resource name on the owner activity.
 * It then shows the option list, whose choice SoundOptionsDialogListener handles.
 */
package com.dorrelio.buttons;

import android.app.AlertDialog;
import android.view.View;

import com.dorrelio.buttonsdue.R;

class ButtonLongClickListener implements View.OnLongClickListener {

	final SoundboardMain owner;
	
	ButtonLongClickListener(SoundboardMain soundboardMain) {
		owner = soundboardMain;
	}

	public boolean onLongClick(View view) {
        //get clicked button
        if(((MyButton) view).config.name != "snd_random" && ((MyButton) view).config.name != "linkToInstantVoice"){
	        owner.selectedButton = (MyButton) view;
			owner.soundName = owner.getResources().getResourceEntryName(owner.selectedButton.config.resourceId);

			// The file name is the resource entry name plus .ogg, e.g. entry snd_horn gives
			// snd_horn.ogg.
			owner.soundFileName = owner.soundName + ".ogg";

			AlertDialog.Builder ad = new AlertDialog.Builder(view.getContext());
	        ad.setTitle(R.string.choose_option);
	        ad.setCancelable(true);
			ad.setItems(owner.optionItems, new SoundOptionsDialogListener(this, view));
			ad.create().show();
        }
		// Returning true consumes the long press, even for the excluded buttons, so no click
		// follows it.
		return true;
			
	}

}
