/*
 * Website button of the About dialog. It starts a view intent for a fixed web address through the
 * About listener's owner, and the system picks the handler.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWebsiteListener implements DialogInterface.OnClickListener {

	final AboutDialogListener parent;

	OpenWebsiteListener(AboutDialogListener aboutDialogListener) {
    	parent = aboutDialogListener;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://short.example/apps"));
    	parent.owner.startActivity(i);

		
	}

}
