/*
 * Toggles shake mode when the device has an accelerometer, and otherwise only shows a
 * not-available toast. Turning it on stops the current stream, marks the shake button pressed and
 * disables the timer and sound buttons. Turning it off undoes those and may flag a pending prompt.
 */
package com.dorrelio.buttons;

import android.hardware.Sensor;
import android.view.View;
import android.widget.Toast;

import com.dorrelio.buttonsdue.R;

class ShakeToggleListener implements View.OnClickListener {

	final SoundboardMain owner;
	
	ShakeToggleListener(SoundboardMain instantButtons) {
		owner = instantButtons;
	}

	public void onClick(View view) {
    	if(owner.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null){
    		owner.shakeMode = !owner.shakeMode;
    		if(owner.shakeMode){
                owner.soundPool.stop(owner.streamId);
		        owner.shakeButton.setBackgroundResource(R.drawable.btn_custom_sound_pressed);
		        Toast.makeText(owner.shakeButton.getContext(), R.string.shake, Toast.LENGTH_LONG).show();
		        owner.timerButton.setEnabled(false);
		        // The loop runs to buttonCount, so soundButtons must hold at least that many
		        // entries.
		        for(int i=0;i<SoundboardMain.buttonCount;i++){
		        	owner.soundButtons[i].setEnabled(false);
		        }
    		}
    		else{
    			owner.shakeButton.setBackgroundResource(R.drawable.btn_custom_sound_normal);
	        	owner.timerButton.setEnabled(true);
	        	for(int i=0;i<SoundboardMain.buttonCount;i++){
	        		owner.soundButtons[i].setEnabled(true);
	        	}
	        	// promptPending is only set here, never cleared, and only while prompts are still
	        	// enabled.
	        	if(SoundboardMain.promptEnabled && !SoundboardMain.promptPending){
        	    	SoundboardMain.promptPending = true;
        	    }
    		}
    	} else {
    		Toast.makeText(view.getContext(), R.string.notAvailableFunction, Toast.LENGTH_LONG).show();
    	}
    }
}
