/*
 * Scales 16-bit samples to floats by dividing by 32768, so -32768 gives -1 and 32767 gives just
 * under 1.
 */
package com.dorrelio.audio;

/**
 * Turns 16-bit samples into floats from -1 to 1.
 */
public class SampleConverter {

	public void toFloats(short[] input, float[] output, int count) {
		for (int i = 0; i < count; i++) {
			output[i] = input[i] / 32768.0f;
		}
	}
}
