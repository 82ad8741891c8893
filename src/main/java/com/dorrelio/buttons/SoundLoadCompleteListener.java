/*
 * When the sound pool reports a load finished, plays owner.streamId at full left and right volume,
 * priority 0, no loop and normal rate.
 */
package com.dorrelio.buttons;

import android.media.SoundPool;

class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {

    final SoundboardMain owner;

    SoundLoadCompleteListener(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        owner.soundPool.play(owner.streamId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
