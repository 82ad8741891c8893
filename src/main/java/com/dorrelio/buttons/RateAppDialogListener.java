/*
 * Rate button of the About dialog. It opens a view intent on the market prefix at marketIndex plus
 * this app's own package name. Unlike RateAppPrefsListener, it stores nothing in preferences.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorrelio.buttonsdue.R;

class RateAppDialogListener implements DialogInterface.OnClickListener {

	final AboutDialogListener parent;

	RateAppDialogListener(AboutDialogListener adl) {
    	parent = adl;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String[] linkURL = parent.owner.getResources().getStringArray(R.array.link2market_app);
		String link = linkURL[SoundboardMain.marketIndex] + parent.owner.getPackageName();
    	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    	parent.owner.startActivity(i);
		
	}

}
