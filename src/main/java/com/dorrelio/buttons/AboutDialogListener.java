/*
 * Shows the About dialog on click, joining the owner's version text and the about message. When
 * marketIndex is not 3 it also adds rate, website and share buttons. Each of those listeners
 * reaches the activity through this object's owner field.
 */
package com.dorrelio.buttons;

import android.app.AlertDialog;
import android.view.View;

import com.dorrelio.buttonsdue.R;

class AboutDialogListener implements View.OnClickListener {

	final SoundboardMain owner; // hold a reference to the parent Activity
 
    // constructor to pass in the parent Activity parameters
    AboutDialogListener(SoundboardMain instantVoice) {
    	owner = instantVoice;
    }
	
	@Override
	public void onClick(View v) {
		
        AlertDialog.Builder ad = new AlertDialog.Builder(v.getContext());
        ad.setTitle(R.string.about_title);
        ad.setMessage(owner.getVersionInfo()+"\n"+owner.getString(R.string.about_message));
        ad.setIcon(R.drawable.ic_launcher);

        if(SoundboardMain.marketIndex != 3){
        	ad.setPositiveButton(R.string.goToRating,new RateAppDialogListener(this));
            ad.setNegativeButton(R.string.goToMarket, new OpenWebsiteListener(this) );
            ad.setNeutralButton(R.string.menu_share_ctx, new ShareAppListener(this) );
        }
        ad.show();

	}

}
