/*
 * Share button of the About dialog. It sends a plain-text message with a fixed link through a send
 * intent wrapped in a chooser. The user picks the target app, under a title taken from the share
 * menu string.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrelio.buttonsdue.R;

class ShareAppListener implements DialogInterface.OnClickListener {

	final AboutDialogListener parent;

	ShareAppListener(AboutDialogListener aboutDialogListener) {
    	parent = aboutDialogListener;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Check out \n\n" + "http://short.example/share";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        parent.owner.startActivity(Intent.createChooser(sharingIntent, parent.owner.getString(R.string.menu_share_ctx)));
		
	}

}
