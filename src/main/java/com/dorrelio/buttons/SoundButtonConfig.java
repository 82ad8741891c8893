/*
 * Per-button record of its index, sound resource id and name; the two-argument constructor leaves
 * the name empty.
 */
package com.dorrelio.buttons;

public class SoundButtonConfig {

	public int index = 0;
	public int resourceId = 0;
	public String name = "";
	public boolean selected = false;

	public SoundButtonConfig(int id, int resid, String nm) {
		index = id;
		resourceId = resid;
		name = nm;
	}
	public SoundButtonConfig(int id, int resid) {
		index = id;
		resourceId = resid;
	}
}
