/*
 * Abstract base for an audio effect that holds its name, label, file path, pan, volume, pitch and
 * rate, plus active, looping, paused and finished flags. The constructor keeps start values beside
 * current ones and derives the active and looping flags from the mode. Subclasses supply seeking,
 * level setting and sample processing, and getPosition exposes the position field.
 */
package com.dorrelio.buttons;

public abstract class AudioEffect {

	protected int position = 0;
	protected int slot = 0;
	protected String name = "";
	protected int mode = 1;
	protected float startPan = 0.0f;
	protected float startVolume = 0.0f;
	protected float pan = 0.0f;
	protected float volume = 0.0f;
	protected float startPitch = 0.0f;
	protected float startRate = 0.0f;
	protected float pitch = 0.0f;
	protected float rate = 0.0f;
	protected String label = "";
	protected String filePath = "";
	protected boolean active = false;
	protected boolean looping = false;
	protected boolean paused = false;
	protected boolean finished = false;
	protected int sampleRate = 44100;

	public  AudioEffect(String pfxName,
						int pfxMode,
						String pfxLabel,
						String pfxFilePath,
						float pfxPan,
						float pfxCurrentPitch,
						float pfxPitch,
						float pfxVolume,
						float pfxRate,
						float pfxStartRate) {

		//InitPfx
		name = pfxName;
		mode = pfxMode;
		label = pfxLabel;
		startPan = pfxPan;
		pan = startPan;
		startPitch = pfxPitch;
		// Current pitch comes from pfxCurrentPitch and its start value from pfxPitch, so the two
		// can differ from the start. Rate likewise takes pfxRate now and keeps pfxStartRate as its
		// start.
		pitch = pfxCurrentPitch;
		startVolume = pfxVolume;
		volume = startVolume;
		startRate = pfxStartRate;
		rate = pfxRate;
		filePath = pfxFilePath;
		// mode 2: active and looping, 1: active only, 0: disabled
		if(pfxMode == 2) {
			active = true;
			looping = true;
		}
		else if(pfxMode == 1) {
			active = true;
			looping = false;
		}
		else if(pfxMode == 0) {
			active = false;
			looping = false;
		}
	}

	public int getPosition() {
		return position;
	}

	public abstract void seek(int amount);
	public abstract void setLevels(int slot, float pan, float volume);
	public abstract void process(float input[], float output[], int start, int sampleCount);
}
