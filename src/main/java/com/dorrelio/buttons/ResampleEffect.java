/*
 * A single-channel resampler whose output position carries over between process calls. Only seek
 * resets that position, so each new input has to be preceded by seek.
 */
package com.dorrelio.buttons;

/**
 * Changes pitch and speed together: the input is read at rate samples per output sample, with
 * linear interpolation between them, so a rate above 1 sounds higher and shorter.
 */
class ResampleEffect extends AudioEffect {

	ResampleEffect(String effectName, float effectRate) {
		super(effectName, 1, effectName, "", 0.0f, effectRate, effectRate, 0.0f, effectRate, effectRate);
	}

	/**
	 * Starts the output over; amount is the input's length, which process is given again.
	 */
	@Override
	public void seek(int amount) {
		position = 0;
	}

	/**
	 * volume is a gain in decibels, so 0 keeps the input's level; pan has no part in mono output.
	 */
	@Override
	public void setLevels(int levelSlot, float levelPan, float levelVolume) {
		slot = levelSlot;
		pan = levelPan;
		volume = levelVolume;
	}

	/**
	 * Reads the first start samples of input, as SoundLoaderTask passes them; the output's length
	 * follows from theirs and the rate, and stops at the end of output.
	 */
	@Override
	public void process(float[] input, float[] output, int start, int sampleCount) {
		// Converts decibels to a factor: 0 gives 1, and -6 gives about 0.5.
		float gain = (float) Math.pow(10.0, volume / 20.0);
		while (position < output.length) {
			double at = position * (double) rate;
			int i = (int) at;
			// Reading stops once the needed input index reaches start: with 10 inputs at rate 1.5,
			// outputs 0 to 6 read up to index 9, while output 7 would need 10.5, so 7 outputs are
			// written.
			if (i >= start) {
				break;
			}
			// At the last input there is no neighbour, so that sample is held.
			float next = i + 1 < start ? input[i + 1] : input[i];
			float fraction = (float) (at - i);
			output[position++] = gain * (input[i] * (1 - fraction) + next * fraction);
		}
	}
}
