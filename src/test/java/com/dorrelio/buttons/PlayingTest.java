/*
 * Robolectric checks of the ways a sound gets played: a tap, the random button locked and
 * unlocked, the store link, timer mode and shake mode. Playback takes two steps, as on a device: a
 * tap only loads the resource into the pool, and loadedAndPlayed fires the shadow pool's load
 * notice so that SoundLoadCompleteListener can play it. press clicks a dialog button and then
 * idles the main looper, so work posted by the click has run before the next assertion; the other
 * test classes reuse it.
 */
package com.dorrelio.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;

import com.dorrelio.buttonsdue.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

	private static SoundboardMain start() {
		return Robolectric.buildActivity(SoundboardMain.class).setup().get();
	}

	// Fires the pool's load listener for the sound, as the device does once it is loaded.
	private static boolean loadedAndPlayed(SoundboardMain main, int resId) {
		// Without this notice nothing plays, because the shadow pool never finishes a load on its
		// own.
		shadowOf(main.soundPool).notifyResourceLoaded(resId, true);
		return shadowOf(main.soundPool).wasResourcePlayed(resId);
	}

	// Presses a button of the latest dialog, as a user does.
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tapPlaysItsSound() {
		SoundboardMain main = start();
		MyButton horn = main.soundButtons[2];
		horn.performClick();
		assertTrue(loadedAndPlayed(main, horn.config.resourceId));
	}

	@Test
	public void randomButtonUnlocksBySharingAndThenPlaysASound() {
		SoundboardMain main = start();
		main.randomButton.performClick();
		assertTrue(loadedAndPlayed(main, R.raw.snd_random));
		// While locked, the first tap plays snd_random and offers the unlock dialog; cancelling
		// leaves it locked.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(SoundboardMain.randomUnlocked);

		main.randomButton.performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

		// A new activity rereads RandomOK from preferences, which shows that sharing in the
		// earlier activity unlocked it.
		SoundboardMain later = start();
		assertTrue(SoundboardMain.randomUnlocked);
		later.randomButton.performClick();
		// Once unlocked, random picks one of the real sound buttons and plays it.
		assertTrue(Arrays.asList(later.soundButtons).contains(later.selectedButton));
		assertTrue(loadedAndPlayed(later, later.selectedButton.config.resourceId));
	}

	@Test
	public void voiceAppLinkOpensTheStorePageAndPlaysNothing() {
		SoundboardMain main = start();
		MyButton link = (MyButton) ((android.view.ViewGroup) main.findViewById(R.id.soundGrid)).getChildAt(1);
		link.performClick();
		// No load happened, so streamId is still 0.
		assertEquals(0, main.streamId);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.example.voicechanger",
				shadowOf(main).getNextStartedActivity().getData().toString());
	}

	@Test
	public void timerModePlaysAfterTheCountdown() {
		SoundboardMain main = start();
		main.timerButton.performClick();
		main.soundButtons[0].performClick();
		View grid = main.findViewById(R.id.ScrollView1);
		// Two seconds into the countdown the grid is hidden and nothing has played; at seven
		// seconds the grid is back and the sound plays once loaded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, grid.getVisibility());
		assertFalse(shadowOf(main.soundPool).wasResourcePlayed(main.soundButtons[0].config.resourceId));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertTrue(loadedAndPlayed(main, main.soundButtons[0].config.resourceId));
	}

	@Test
	public void shakeModePlaysOnAJoltOnlyWhenTheDeviceHasAnAccelerometer() {
		// Robolectric's default sensor manager has no accelerometer, so the toggle refuses and
		// shows a toast.
		SoundboardMain without = start();
		without.shakeButton.performClick();
		assertFalse(without.shakeMode);
		assertEquals(without.getString(R.string.notAvailableFunction), ShadowToast.getTextOfLatestToast());

		ActivityController<SoundboardMain> controller = Robolectric.buildActivity(SoundboardMain.class).create();
		SoundboardMain main = controller.get();
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added after create but before resume, because onResume looks it up and
		// registers the listener.
		shadowOf(main.sensorManager).addSensor(accelerometer);
		controller.start().resume().visible();
		main.shakeButton.performClick();
		assertTrue(main.shakeMode);
		int resId = main.soundButtons[0].config.resourceId;
		shadowOf(main.sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0, 0, 9.81f}).build());
		// A resting reading of 1 g is below SHAKE_FORCE, so nothing was loaded.
		assertEquals(0, main.streamId);
		// About 3.8 g is enough to play the first button, which is selected at start.
		shadowOf(main.sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {30, 20, 9.81f}).build());
		assertTrue(loadedAndPlayed(main, resId));
	}
}
