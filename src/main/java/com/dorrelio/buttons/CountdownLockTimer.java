/*
 * Countdown for timer mode. Each tick hides the sound scroll view, disables the shake and timer
 * buttons and shows the seconds left. When it ends, it plays the selected sound and restores those
 * controls.
 */
package com.dorrelio.buttons;

import android.os.CountDownTimer;
import android.view.View;

import com.dorrelio.buttonsdue.R;

class CountdownLockTimer extends CountDownTimer {

	final SoundboardMain owner;
	
	CountdownLockTimer(SoundboardMain instantButtons, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = instantButtons;
	}

	@Override
	public void onFinish() {
        owner.playSelectedSound();
        owner.shakeButton.setEnabled(true);
        owner.timerButton.setEnabled(true);
        owner.countdownLabel.setText("");

        owner.findViewById(R.id.ScrollView1).setVisibility(View.VISIBLE);

	}

	@Override
	public void onTick(long millisUntilFinished) {

        owner.findViewById(R.id.ScrollView1).setVisibility(View.INVISIBLE);
        owner.shakeButton.setEnabled(false);
        owner.timerButton.setEnabled(false);
        // The label shows whole seconds minus one, e.g. 4500 ms left gives 4500/1000 = 4,
        // displayed as 3.
        owner.countdownLabel.setText(""+(millisUntilFinished / 1000 - 1));

	}

}
