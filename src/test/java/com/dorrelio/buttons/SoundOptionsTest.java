/*
 * Robolectric checks of the long-press options on the horn button: share, save, ringtone and
 * notification. Every test gets a fresh activity through the field initializers. choose opens the
 * menu, picks an item by index and, for options that ask for a name, types it into the next
 * dialog's text field. Results are compared with the raw horn bytes, either in the InstantButtons
 * folder or read back through the default ringtone URI.
 */
package com.dorrelio.buttons;

import static com.dorrelio.buttons.PlayingTest.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.dorrelio.buttonsdue.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundOptionsTest {

	private final SoundboardMain main = Robolectric.buildActivity(SoundboardMain.class).setup().get();
	private final MyButton horn = main.soundButtons[2];
	private final File folder = new File(Environment.getExternalStorageDirectory(), "InstantButtons");

	// Long-presses the horn button and picks an option; a name prompt gets the typed name.
	private void choose(int option, String typedName) {
		horn.performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		shadowOf(Looper.getMainLooper()).idle();
		if (typedName != null) {
			((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(typedName);
		}
	}

	private byte[] hornBytes() throws Exception {
		try (InputStream in = main.getResources().openRawResource(R.raw.snd_horn)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void saveCopiesTheSoundUnderTheTypedNameAndCancelWritesNothing() throws Exception {
		// The random button has no options menu, so a long press shows no dialog.
		main.randomButton.performLongClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		choose(1, "kept");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(new File(folder, "kept.ogg").exists());

		// The typed name is trimmed and its spaces become dashes, so " my horn " is saved as
		// my-horn.ogg.
		choose(1, " my horn ");
		press(AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(hornBytes(), Files.readAllBytes(new File(folder, "my-horn.ogg").toPath()));
	}

	@Test
	public void shareSavesThenOffersThatFile() throws Exception {
		choose(0, "loud");
		press(AlertDialog.BUTTON_POSITIVE);
		File saved = new File(folder, "loud.ogg");
		assertArrayEquals(hornBytes(), Files.readAllBytes(saved.toPath()));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share intent points at the saved file through a file URI.
		assertEquals(Uri.parse("file://" + saved.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void ringtoneAndNotificationBecomeTheDefaults() throws Exception {
		int[][] optionAndType = {{2, RingtoneManager.TYPE_RINGTONE}, {3, RingtoneManager.TYPE_NOTIFICATION}};
		for (int[] pair : optionAndType) {
			// Options 2 and 3 ask for no name and finish at once with a toast.
			choose(pair[0], null);
			assertEquals(main.getString(R.string.operationAccomplished), ShadowToast.getTextOfLatestToast());
			Uri uri = RingtoneManager.getActualDefaultRingtoneUri(main, pair[1]);
			try (InputStream in = main.getContentResolver().openInputStream(uri)) {
				assertArrayEquals(hornBytes(), in.readAllBytes());
			}
		}
	}
}
