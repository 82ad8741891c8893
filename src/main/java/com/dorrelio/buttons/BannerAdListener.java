/*
 * Adds the owner's adView to the bottom layout when a banner ad loads. The child-count check keeps
 * repeated loads from adding it twice.
 */
package com.dorrelio.buttons;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.dorrelio.buttonsdue.R;

class BannerAdListener extends AdListener {

	final SoundboardMain owner;
	
    BannerAdListener(SoundboardMain instantVoice) {
		owner = instantVoice;
	}

	@Override
	public void onAdLoaded() {
        LinearLayout ll = owner.findViewById(R.id.linearLayout_bottom);
        if(ll.getChildCount()==0){
            ll.addView(owner.adView);
        }
    }
}
