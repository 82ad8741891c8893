/*
 * Toggles timer mode on the owner. Turning it on stops the current stream, disables the shake
 * button and shows a clock icon, pressed background and toast. Turning it off re-enables shake,
 * restores the icon and background and may flag a pending prompt.
 */
package com.dorrelio.buttons;

import android.view.View;
import android.widget.Toast;

import com.dorrelio.buttonsdue.R;

class TimerToggleListener implements View.OnClickListener {

	final SoundboardMain owner;
	
	TimerToggleListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(View view) {

        // SoundButtonClickListener reads timerMode to choose between starting the countdown and
        // playing at once.
        owner.timerMode = !owner.timerMode;

        if(owner.timerMode){
            owner.soundPool.stop(owner.streamId);
        	owner.shakeButton.setEnabled(false);
        	owner.timerButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.clock_5));
	        owner.timerButton.setBackgroundResource(R.drawable.btn_custom_sound_pressed);
	        Toast.makeText(owner.shakeButton.getContext(), R.string.timer, Toast.LENGTH_LONG).show();
        }
        else{
        	owner.shakeButton.setEnabled(true);
        	owner.timerButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.clock_0));
        	owner.timerButton.setBackgroundResource(R.drawable.btn_custom_sound_normal);
        	if(SoundboardMain.promptEnabled && !SoundboardMain.promptPending){
        	    SoundboardMain.promptPending = true;
        	}
        }
    }
}
