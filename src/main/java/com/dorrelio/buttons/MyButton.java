/*
 * A Button that also holds the SoundButtonConfig for its sound and shows the given word as its
 * text.
 */
package com.dorrelio.buttons;

import android.content.Context;
import android.widget.Button;

/**
 * A button of the board: it carries its SoundButtonConfig and shows a word for it.
 */
public class MyButton extends Button {

	/**
	 * SoundboardMain reads config.resourceId from here to load the sound.
	 */
	public SoundButtonConfig config;

	public MyButton(Context context, SoundButtonConfig buttonConfig, CharSequence word) {
		super(context);
		config = buttonConfig;
		setText(word);
	}
}
