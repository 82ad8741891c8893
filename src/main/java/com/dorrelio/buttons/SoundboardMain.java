/*
 * Runs the soundboard's single screen and holds the state that every listener shares. onCreate
 * builds one button per raw sound from the R.raw fields, attaches the shared click and long-click
 * listeners, and sets up the sound pool, media player, sensors, countdown timer, sample buffers
 * and ads. A sound plays in two steps: it is loaded into the pool first and played once loaded,
 * and shake mode does the same when the accelerometer reports a jolt. Play starts SoundLoaderTask
 * on a worker thread behind a progress dialog, while saveOutput, saveSound and setAsSystemSound
 * write sounds to files or to the media store.
 */
package com.dorrelio.buttons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrelio.audio.AudioDecoder;
import com.dorrelio.audio.SampleConverter;
import com.dorrelio.buttonsdue.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.presage.AdPlacement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The main screen: the sound buttons, the random and voice-app buttons, the shake and timer
 * toggles, and the play and about buttons. The listeners read and write its fields directly.
 */
public class SoundboardMain extends Activity implements SensorEventListener {

	static final int RINGTONE_TYPE = RingtoneManager.TYPE_RINGTONE;
	static final int NOTIFICATION_TYPE = RingtoneManager.TYPE_NOTIFICATION;
	// Room for 10 s of 44100 Hz samples: SoundLoaderTask counts two units a sample.
	static final int SHORT_BUFFER_SIZE = 2 * 441000;
	static final int FLOAT_BUFFER_SIZE = SHORT_BUFFER_SIZE;
	// A shake is a jolt of this many times gravity; one shake plays once in this many ms.
	static final float SHAKE_FORCE = 2.5f;
	static final long SHAKE_GAP = 1000;

	static int marketIndex = 0;
	static int buttonCount = 0;
	/**
	 * These fields are static, so their values outlive one activity; onCreate reloads the unlocked
	 * and saved flags from the InstantButtons preferences each time it runs.
	 */
	static boolean randomUnlocked = false;
	static boolean hasSaved = false;
	/**
	 * The rate prompt is allowed only until HasSaved is set; onBackPressed shows it while
	 * promptPending is true and clears that flag, so Back offers the prompt once.
	 */
	static boolean promptEnabled = true;
	static boolean promptPending = false;

	MyButton[] soundButtons;
	MyButton randomButton;
	MyButton selectedButton;
	Button shakeButton;
	ImageButton timerButton;
	TextView countdownLabel;
	boolean shakeMode = false;
	boolean timerMode = false;
	boolean adAvailable = false;

	SoundPool soundPool;
	/**
	 * Holds the value returned by the latest soundPool.load, and stays 0 until a sound is first
	 * loaded.
	 */
	int streamId = 0;
	SensorManager sensorManager;
	CountdownLockTimer countdownTimer;
	MediaPlayer player;
	AdView adView;

	CharSequence[] optionItems;
	String soundName = "";
	String soundFileName = "";
	String fileName = "";
	String targetFileName = "";

	AudioDecoder decoder;
	SampleConverter converter;
	AudioEffect[] effects;
	int effectIndex = 0;
	int decodeOffset = 0;
	int decodedLength = 0;
	/**
	 * saveOutput reads this as a byte count: half of it is the number of samples taken from
	 * outputSamples.
	 */
	int sampleLength = 0;
	short[] rawSamples;
	float[] inputSamples;
	float[] outputSamples;
	/**
	 * Uptime in ms before which a further shake is ignored.
	 */
	private long nextShakeTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		SharedPreferences settings = getSharedPreferences("InstantButtons", MODE_PRIVATE);
		randomUnlocked = settings.getBoolean("RandomOK", false);
		hasSaved = settings.getBoolean("HasSaved", false);
		// Only users who have not yet rated are prompted; HasSaved is the stored flag.
		promptEnabled = !hasSaved;
		promptPending = false;

		optionItems = getResources().getTextArray(R.array.option_items);
		// Up to four sounds can overlap, and each finished load is handed to
		// SoundLoadCompleteListener.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this));
		player = new MediaPlayer();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		countdownTimer = new CountdownLockTimer(this, 6000, 1000);
		converter = new SampleConverter();
		rawSamples = new short[SHORT_BUFFER_SIZE];
		inputSamples = new float[FLOAT_BUFFER_SIZE];
		outputSamples = new float[FLOAT_BUFFER_SIZE];
		// effectIndex starts at 0, which selects this 1.5 rate resample.
		effects = new AudioEffect[] { new ResampleEffect("chipmunk", 1.5f) };

		LinearLayout grid = findViewById(R.id.soundGrid);
		SoundButtonClickListener clickListener = new SoundButtonClickListener(this);
		ButtonLongClickListener longClickListener = new ButtonLongClickListener(this);

		// One button per raw sound but snd_random, which the random button plays.
		List<MyButton> buttons = new ArrayList<MyButton>();
		// Reflection lists every raw resource, and sorting by name fixes the order, so button
		// indexes do not depend on the order getFields returns.
		Field[] sounds = R.raw.class.getFields();
		Arrays.sort(sounds, Comparator.comparing(Field::getName));
		for (Field sound : sounds) {
			if (!sound.getName().equals("snd_random")) {
				try {
					// Taking buttons.size() before the add makes each config's index equal its
					// place in soundButtons; getInt(null) reads the static resource id.
					SoundButtonConfig config = new SoundButtonConfig(buttons.size(), sound.getInt(null), sound.getName());
					buttons.add(new MyButton(this, config, sound.getName().replace("snd_", "")));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		// The array is copied before random and link are inserted, so soundButtons holds only real
		// sounds.
		soundButtons = buttons.toArray(new MyButton[0]);
		buttonCount = soundButtons.length;
		randomButton = new MyButton(this, new SoundButtonConfig(buttonCount, R.raw.snd_random, "snd_random"),
				getString(R.string.random));
		if (randomUnlocked) {
			randomButton.setBackgroundResource(R.drawable.instant_button_random);
		}
		// The link button takes the index after random and resource id 0.
		MyButton linkButton = new MyButton(this, new SoundButtonConfig(buttonCount + 1, 0, "linkToInstantVoice"),
				getString(R.string.instantButtonsVoice));
		// The grid order is random first, link second, then the sounds by name; the tests find the
		// link as child 1.
		buttons.add(0, randomButton);
		buttons.add(1, linkButton);
		for (MyButton button : buttons) {
			button.setOnClickListener(clickListener);
			button.setOnLongClickListener(longClickListener);
			grid.addView(button);
		}
		// This fails with an index error if snd_random is the only raw sound.
		selectedButton = soundButtons[0];

		shakeButton = findViewById(R.id.shakeButton);
		shakeButton.setOnClickListener(new ShakeToggleListener(this));
		timerButton = findViewById(R.id.timerButton);
		timerButton.setOnClickListener(new TimerToggleListener(this));
		countdownLabel = findViewById(R.id.countdownLabel);
		findViewById(R.id.playButton).setOnClickListener(new PlayClickListener(this));
		findViewById(R.id.aboutButton).setOnClickListener(new AboutDialogListener(this));

		adView = new AdView(this);
		adView.setAdListener(new BannerAdListener(this));
		adView.loadAd();
		// Each interstitial gets its own listener and starts loading at once.
		for (AdListener listener : new AdListener[] { new TopAdListener(this), new BottomAdListener(this), new InterstitialAdListener(this) }) {
			InterstitialAd ad = new InterstitialAd(this);
			ad.setAdListener(listener);
			ad.loadAd();
		}
		new AdPlacement(this).load(new AdHandler(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without an accelerometer no listener is registered, so shakes never play anything.
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		// Unregistering on pause stops shakes from playing sounds while the screen is not in
		// front.
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The acceleration magnitude is measured in g and is about 1 at rest; the values (30, 20,
		// 9.81) give about 37.4 / 9.81, roughly 3.8, which is above SHAKE_FORCE.
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();
		if (shakeMode && force > SHAKE_FORCE && now >= nextShakeTime) {
			// One jolt usually spans several events, so pushing the next allowed time 1000 ms
			// ahead makes it play only once.
			nextShakeTime = now + SHAKE_GAP;
			playSelectedSound();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// While a rate prompt is pending, Back offers it once instead of leaving.
	@Override
	public void onBackPressed() {
		if (promptPending) {
			promptPending = false;
			new AlertDialog.Builder(this)
					.setTitle(R.string.rate_title)
					.setMessage(R.string.rate_message)
					.setPositiveButton(R.string.goToRating, new RateAppPrefsListener(this))
					.setNegativeButton(R.string.cancel, new MainCancelListener(this))
					.show();
		} else {
			super.onBackPressed();
		}
	}

	// SoundLoadCompleteListener plays the sound once the pool has loaded it.
	void playSelectedSound() {
		// The load is repeated on every play, and streamId keeps its result.
		streamId = soundPool.load(this, selectedButton.config.resourceId, 1);
	}

	void showRandomUnlockDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.unlock_title)
				.setMessage(R.string.unlock_message)
				.setPositiveButton(R.string.menu_share_ctx, new ShareRandomListener(this))
				.setNegativeButton(R.string.cancel, new RandomCancelListener(this))
				.show();
	}

	void showInfoDialog(int title, int message) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.open_store, new MoreAppsListener(this))
				.setNegativeButton(R.string.cancel, new GenericCancelListener(this))
				.show();
	}

	/**
	 * Fills the version string with the package's versionName; an unknown package name yields an
	 * empty string.
	 */
	String getVersionInfo() {
		try {
			return getString(R.string.version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	void onPlayClicked() {
		// The indeterminate dialog covers the screen while the worker thread runs, and
		// SoundLoaderTask is given the dialog so it can close it.
		ProgressDialog progress = ProgressDialog.show(this, getString(R.string.play), getString(R.string.processing), true);
		new Thread(new SoundLoaderTask(this, progress)).start();
	}

	String getOutputPath(String extension) {
		// For the extension ".output" this gives effect.output in the app's private files folder.
		return new File(getFilesDir(), "effect" + extension).getPath();
	}

	// Writes the effect's output as a 16-bit mono WAV file at its sample rate.
	void saveOutput(String extension) throws IOException {
		// sampleLength counts bytes, so a value of 2000 gives 1000 samples and a 2044-byte buffer,
		// 44 bytes of which are the header.
		int count = sampleLength / 2;
		int rate = effects[effectIndex].sampleRate;
		ByteBuffer wav = ByteBuffer.allocate(44 + 2 * count).order(ByteOrder.LITTLE_ENDIAN);
		// This writes the 44-byte header: RIFF size is 36 plus the data bytes, then a 16-byte fmt
		// chunk with PCM format 1, one channel, the rate, a byte rate of 2 × rate, block align 2
		// and 16 bits, then the data size; for 1000 samples the RIFF size is 2036 and the data
		// size 2000.
		wav.put("RIFF".getBytes()).putInt(36 + 2 * count).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate)
				.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * count);
		for (int i = 0; i < count; i++) {
			// Floats are scaled by 32767, rounded and clamped, so 1.0 and 1.5 both give 32767.
			wav.putShort((short) Math.max(-32768, Math.min(32767, Math.round(outputSamples[i] * 32767))));
		}
		// An unwritable path, such as a directory with that name, throws here to the caller.
		try (OutputStream out = new FileOutputStream(getOutputPath(extension))) {
			out.write(wav.array());
		}
	}

	// Copies the named raw sound into the InstantButtons folder on external storage.
	void saveSound(String target, String sound) {
		File folder = new File(Environment.getExternalStorageDirectory(), "InstantButtons");
		// If the folder cannot be made, opening the file throws and the toast below is shown.
		folder.mkdirs();
		try (InputStream in = openSound(sound); OutputStream out = new FileOutputStream(new File(folder, target))) {
			copy(in, out);
		} catch (IOException e) {
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
		}
	}

	// Adds the named raw sound to the media store as a ringtone or notification sound, and makes
	// it the default of that type.
	void setAsSystemSound(String file, String sound, int type) {
		boolean ringtone = type == RINGTONE_TYPE;
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, file);
		values.put(MediaStore.MediaColumns.TITLE, sound);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.MediaColumns.RELATIVE_PATH,
				ringtone ? Environment.DIRECTORY_RINGTONES : Environment.DIRECTORY_NOTIFICATIONS);
		// The folder and the flag both follow the type, so a notification sound lands in the
		// notifications folder.
		values.put(ringtone ? MediaStore.Audio.Media.IS_RINGTONE : MediaStore.Audio.Media.IS_NOTIFICATION, true);
		ContentResolver resolver = getContentResolver();
		Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		// The default changes only after the whole copy succeeds; a failed copy shows the toast
		// and leaves the default as it was.
		try (InputStream in = openSound(sound); OutputStream out = resolver.openOutputStream(uri)) {
			copy(in, out);
			RingtoneManager.setActualDefaultRingtoneUri(this, type, uri);
		} catch (IOException e) {
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
		}
	}

	private InputStream openSound(String sound) {
		// sound is a raw resource name such as snd_horn, looked up by name at run time.
		return getResources().openRawResource(getResources().getIdentifier(sound, "raw", getPackageName()));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		// read returns -1 at the end of the stream; the caller's try-with-resources closes both
		// streams.
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
	}
}
