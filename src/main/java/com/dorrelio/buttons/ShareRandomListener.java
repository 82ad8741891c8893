/*
 * Unlocks the random button in return for sharing. It sets the shared randomUnlocked flag, swaps
 * the random button's background, sends a plain-text share through a chooser and stores RandomOK
 * in the private preferences.
 */
package com.dorrelio.buttons;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.dorrelio.buttonsdue.R;

class ShareRandomListener implements DialogInterface.OnClickListener {

	final SoundboardMain owner;

	ShareRandomListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(DialogInterface dialog, int which) {

		// The unlock comes before the chooser opens, so it holds even if the user backs out of
		// sharing.
		SoundboardMain.randomUnlocked = true;

		owner.randomButton.setBackgroundResource(R.drawable.instant_button_random);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Check out:\n\n"+ "http://short.example/random";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        PackageManager pm = owner.getPackageManager();

        // getPackageInfo throws NameNotFoundException when the named package is not installed.
        // Only then is the intent left untargeted, so the chooser lists all matching apps.
        try {
			pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
			sharingIntent.setPackage("com.whatsapp");
			owner.startActivity(Intent.createChooser(sharingIntent, owner.getString(R.string.menu_share_ctx)));
		} catch (PackageManager.NameNotFoundException e) {
			owner.startActivity(Intent.createChooser(sharingIntent, owner.getString(R.string.menu_share_ctx)));
		}
        
        SharedPreferences mSettings = owner.getSharedPreferences("InstantButtons",
                Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean("RandomOK", true);
        editor.commit();
	}
}
