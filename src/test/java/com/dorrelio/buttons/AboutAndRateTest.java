/*
 * Robolectric checks of the about dialog's three buttons and of when Back shows the rate prompt.
 * Each start builds a fresh SoundboardMain, but the InstantButtons preferences persist within a
 * test, so a rating made in one activity still holds for the next.
 */
package com.dorrelio.buttons;

import static com.dorrelio.buttons.PlayingTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dorrelio.buttonsdue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutAndRateTest {

	private static SoundboardMain start() {
		return Robolectric.buildActivity(SoundboardMain.class).setup().get();
	}

	// Opens the about dialog and presses one of its buttons; returns what that started.
	private static Intent about(SoundboardMain main, int which) {
		// Each call opens a new dialog, and getNextStartedActivity consumes the intent, so
		// successive calls see only their own button's result.
		main.findViewById(R.id.aboutButton).performClick();
		press(which);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void aboutShowsTheVersionAndOffersRateWebsiteAndShare() {
		SoundboardMain main = start();
		main.findViewById(R.id.aboutButton).performClick();
		assertEquals("Version 1.0\n" + main.getString(R.string.about_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("market://details?id=com.dorrelio.buttonsdue",
				about(main, AlertDialog.BUTTON_POSITIVE).getDataString());
		assertEquals("http://short.example/apps", about(main, AlertDialog.BUTTON_NEGATIVE).getDataString());
		assertEquals(Intent.ACTION_CHOOSER, about(main, AlertDialog.BUTTON_NEUTRAL).getAction());
	}

	@Test
	public void backOffersTheRatePromptOnceAfterAModeIsLeftUntilRated() {
		SoundboardMain main = start();
		main.onBackPressed();
		assertTrue(main.isFinishing());

		// Turning the timer on and then off is what leaves a prompt pending here.
		main = start();
		main.timerButton.performClick();
		main.timerButton.performClick();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.dorrelio.buttonsdue", shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(main.getSharedPreferences("InstantButtons", 0).getBoolean("HasSaved", false));

		// After rating, HasSaved turns prompting off, so Back leaves at once even after a mode
		// change.
		main = start();
		main.timerButton.performClick();
		main.timerButton.performClick();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
