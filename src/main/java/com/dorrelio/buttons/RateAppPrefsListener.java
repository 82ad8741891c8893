/*
 * Rate button of a prompt dialog. It sets the shared hasSaved and promptEnabled flags and persists
 * HasSaved in the private preferences. Then it opens this app's store page, built from the
 * marketIndex prefix and the package name.
 */
package com.dorrelio.buttons;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dorrelio.buttonsdue.R;

class RateAppPrefsListener implements DialogInterface.OnClickListener {

	final SoundboardMain owner;
	
	RateAppPrefsListener(SoundboardMain instantVoice) {
		owner = instantVoice;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
        SharedPreferences mSettings = owner.getSharedPreferences("InstantButtons",
                Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = mSettings.edit();
        // Rating ends the prompts: hasSaved is stored before leaving for the store. commit writes
        // synchronously, so the value is on disk before startActivity.
        SoundboardMain.hasSaved = true;
        // With promptEnabled false, the shake and timer toggles stop setting promptPending for the
        // rest of this run.
        SoundboardMain.promptEnabled = false;
        editor.putBoolean("HasSaved", SoundboardMain.hasSaved);

        editor.commit();
        String[] linkURL = owner.getResources().getStringArray(R.array.link2market_app);
        String link = linkURL[SoundboardMain.marketIndex] + owner.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        owner.startActivity(i);

    }
}
