/*
 * Robolectric drives SoundboardMain through its startup lifecycle, then the test checks what that
 * left in the views: the grid's listeners, the toggle and dialog buttons, and the banner. The stub
 * AdView reports a load inside loadAd(), so the banner can be checked right after setup() with no
 * waiting. All assertions run before drawing, so a failed check writes no picture.
 */
package com.dorrelio.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrelio.buttonsdue.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Starts the app as a launcher would and writes a picture of its screen to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startOpensTheBoardWithEveryListenerAndTheBanner() throws Exception {
		SoundboardMain main = Robolectric.buildActivity(SoundboardMain.class).setup().get();

		assertEquals(3, SoundboardMain.buttonCount);
		LinearLayout grid = main.findViewById(R.id.soundGrid);
		// With buttonCount 3 the grid must hold 5 children: the sound buttons plus two more.
		assertEquals(SoundboardMain.buttonCount + 2, grid.getChildCount());
		assertEquals("bell", main.soundButtons[0].getText().toString());
		for (int i = 0; i < grid.getChildCount(); i++) {
			View button = grid.getChildAt(i);
			assertTrue(shadowOf(button).getOnClickListener() instanceof SoundButtonClickListener);
			assertTrue(shadowOf(button).getOnLongClickListener() instanceof ButtonLongClickListener);
		}
		assertEquals("snd_random", main.randomButton.config.name);
		assertTrue(shadowOf(main.shakeButton).getOnClickListener() instanceof ShakeToggleListener);
		assertTrue(shadowOf(main.timerButton).getOnClickListener() instanceof TimerToggleListener);
		// The cast picks the View overload of shadowOf, which the generic result of findViewById
		// cannot choose on its own.
		assertTrue(shadowOf((View) main.findViewById(R.id.playButton)).getOnClickListener() instanceof PlayClickListener);
		assertTrue(shadowOf((View) main.findViewById(R.id.aboutButton)).getOnClickListener() instanceof AboutDialogListener);
		LinearLayout bottom = main.findViewById(R.id.linearLayout_bottom);
		assertEquals(1, bottom.getChildCount());
		assertEquals(main.adView, bottom.getChildAt(0));
		assertTrue(main.adAvailable);

		View screen = main.getWindow().getDecorView();
		// The decor view has a real width and height only because setup() made the activity
		// visible.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Without this folder FileOutputStream throws FileNotFoundException; the path is relative
		// to the working directory.
		new File("target").mkdirs();
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
