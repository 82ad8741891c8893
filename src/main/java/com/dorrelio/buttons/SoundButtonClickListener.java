/*
 * Handles taps on sound buttons and records the tapped button on the owner. Once unlocked, the
 * random entry is replaced by a random sound button, and the link entry opens an info dialog. For
 * any button other than the link entry, it starts the countdown in timer mode or plays at once.
 */
package com.dorrelio.buttons;

import android.view.View;

import com.dorrelio.buttonsdue.R;

import java.util.Random;

class SoundButtonClickListener implements View.OnClickListener {

	final SoundboardMain owner;
	
	SoundButtonClickListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(View view) {
        //get clicked button
        owner.selectedButton = (MyButton) view;

        //if the random button was clicked pick a random button, or ask to unlock it
        if(owner.selectedButton.config.name == "snd_random"){
        	if(SoundboardMain.randomUnlocked){
        		Random randomNumberGenerator = new Random();
    			// nextInt(buttonCount) returns 0 to buttonCount-1, e.g. 0..11 for 12 buttons. Each
    			// index is valid while soundButtons holds buttonCount entries.
    			int nouaRandomInteger = randomNumberGenerator.nextInt(SoundboardMain.buttonCount);
    			owner.selectedButton = owner.soundButtons[nouaRandomInteger];
        	}else{
        		owner.showRandomUnlockDialog();
        	}
        }
        else if(owner.selectedButton.config.name == "linkToInstantVoice"){
        	owner.showInfoDialog(R.string.instantButtonsVoice,R.string.about_message_instantButtonsVoice);
        }

        if(owner.selectedButton.config.name != "linkToInstantVoice"){
            if(owner.timerMode){
                owner.countdownTimer.start();
            }
            else{
                owner.playSelectedSound();
            }
        }


    }
}
