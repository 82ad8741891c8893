/*
 * Opens another app's store page with a view intent. The link is the market prefix for the current
 * market index followed by a fixed package name.
 */
package com.dorrelio.buttons;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorrelio.buttonsdue.R;

class MoreAppsListener implements DialogInterface.OnClickListener {

	final SoundboardMain owner;
	
	MoreAppsListener(SoundboardMain instantVoice) {
		owner = instantVoice;
	}

	public void onClick(DialogInterface dialog, int which) {
        //launch the market page of the voice changer app
        String[] linkURL2 = owner.getResources().getStringArray(R.array.link2market_app);
        // marketIndex must be a valid index into the link array, or the lookup throws.
        String furtherApps = linkURL2[SoundboardMain.marketIndex] + "com.example.voicechanger";
        Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(furtherApps));
        owner.startActivity(j);

    }
}
