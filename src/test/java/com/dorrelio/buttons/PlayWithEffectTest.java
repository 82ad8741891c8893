/*
 * Checks the Play path from end to end and its parts on their own: the decoder's sample count and
 * array limit, the resampler's arithmetic, and the WAV file that Play writes. The first test
 * recomputes the expected samples with its own decoder, converter and effect, then compares them
 * with the file sample by sample; the second forces the write to fail.
 */
package com.dorrelio.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.dorrelio.audio.AudioDecoder;
import com.dorrelio.audio.SampleConverter;
import com.dorrelio.buttonsdue.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayWithEffectTest {

	@Test
	public void playWritesTheEffectsOutputForTheSelectedSoundAndPlaysIt() throws Exception {
		SoundboardMain main = Robolectric.buildActivity(SoundboardMain.class).setup().get();
		String output = main.getOutputPath(".output");
		// Registers the output file with the shadow player as 700 ms long, so it can be prepared
		// and played.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(output), new ShadowMediaPlayer.MediaInfo(700, 0));
		// Button 2 is the horn, which is why the expected chain below decodes snd_horn.
		main.soundButtons[2].performClick();
		pressPlayAndWait(main);
		assertTrue(main.player.isPlaying());

		// What the chain should give: the horn decoded, converted and raised by the effect.
		short[] raw = new short[100000];
		AudioDecoder decoder = new AudioDecoder(main.getResources().openRawResource(R.raw.snd_horn));
		decoder.open();
		int count = decoder.decode(raw, 0) / 2;
		float[] in = new float[count];
		float[] out = new float[count];
		new SampleConverter().toFloats(raw, in, count);
		AudioEffect effect = new ResampleEffect("test", 1.5f);
		// seek starts the effect's output at position 0, as a fresh Play does.
		effect.seek(count);
		effect.process(in, out, count, 16000);

		ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(output))).order(ByteOrder.LITTLE_ENDIAN);
		// In the header, offset 22 is the channel count, 24 the sample rate and 40 the data size
		// in bytes.
		assertEquals(1, wav.getShort(22));
		assertEquals(44100, wav.getInt(24));
		assertEquals(2 * effect.getPosition(), wav.getInt(40));
		for (int i = 0; i < effect.getPosition(); i++) {
			assertEquals(Math.round(out[i] * 32767), wav.getShort(44 + 2 * i));
		}
	}

	@Test
	public void playTellsOfAnOutputThatCannotBeWrittenAndPlaysNothing() throws Exception {
		SoundboardMain main = Robolectric.buildActivity(SoundboardMain.class).setup().get();
		String output = main.getOutputPath(".output");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(output), new ShadowMediaPlayer.MediaInfo(700, 0));
		// A directory at the output path makes opening the file for writing fail.
		assertTrue(new File(output).mkdirs());
		pressPlayAndWait(main);
		assertEquals(main.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(main.player.isPlaying());
	}

	@Test
	public void decoderGivesEverySampleAndStopsAtTheEndOfTheArray() throws Exception {
		// The path is relative, so the file is read from the working directory rather than through
		// resources.
		AudioDecoder decoder = new AudioDecoder(new FileInputStream("res/raw/snd_horn.ogg"));
		decoder.open();
		assertTrue(decoder.isOpen() && decoder.hasAudio());
		short[] samples = new short[100000];
		// 88200 bytes is 44100 samples, because the last page's granule position trims the
		// decoder's padding.
		assertEquals(2 * 44100, decoder.decode(samples, 0));
		// The 440 Hz tone as sox reads it: a crest near sample 24, a trough half a period later.
		assertTrue(samples[24] > 23000 && samples[75] < -22000);

		decoder = new AudioDecoder(new FileInputStream("res/raw/snd_horn.ogg"));
		decoder.open();
		// A 1000-short array fills before the stream ends, so exactly 2000 bytes come back.
		assertEquals(2 * 1000, decoder.decode(new short[1000], 0));
	}

	@Test
	public void effectReadsTheInputAtItsRate() {
		float[] in = new float[10];
		for (int i = 0; i < in.length; i++) {
			in[i] = i / 10.0f;
		}
		float[] out = new float[20];
		AudioEffect effect = new ResampleEffect("test", 1.5f);
		// A volume of 0 dB gives a gain of exactly 1.
		effect.setLevels(16000, 0.0f, 0.0f);
		effect.seek(in.length);
		effect.process(in, out, in.length, 16000);
		// Outputs k = 0 to 6 read input 1.5k, which equals 0.15k; output 7 would need index 10.5,
		// past the 10 inputs.
		assertEquals(7, effect.getPosition());
		for (int i = 0; i < 7; i++) {
			assertEquals(0.15f * i, out[i], 1e-6);
		}
	}

	// Presses Play and waits for SoundLoaderTask to close the progress dialog.
	private static void pressPlayAndWait(SoundboardMain main) throws InterruptedException {
		main.findViewById(R.id.playButton).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls up to 400 × 50 ms, which is 20 s, idling the main looper so that work posted from
		// the worker thread, such as closing the dialog, can run.
		for (int i = 0; i < 400 && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
	}
}
