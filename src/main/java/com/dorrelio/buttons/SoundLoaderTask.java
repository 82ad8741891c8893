package com.dorrelio.buttons;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dorrelio.audio.AudioDecoder;
import com.dorrelio.buttonsdue.R;

import java.io.IOException;

/**
 * Decodes the selected button's raw resource and runs it through the current effect. It then
 * writes the result, replays it (or tells that the write failed) and dismisses the progress dialog.
 */
class SoundLoaderTask implements Runnable {

    final SoundboardMain owner;
    private final ProgressDialog progress;

    SoundLoaderTask(SoundboardMain main, ProgressDialog dialog) {
        owner = main;
        progress = dialog;
    }

    public void run() {
        //load sound data for processing into arrays
        owner.decoder = new AudioDecoder(owner.getBaseContext().getResources().openRawResource(owner.selectedButton.config.resourceId));

        // Counters and buffers are reset so samples from a previous sound can't mix into this one.
        owner.decodeOffset = 0;
        owner.decodedLength = 0;
        //clean arrays
        for (int i = 0; i < SoundboardMain.FLOAT_BUFFER_SIZE; i++) {
            owner.inputSamples[i] = 0.0f;
            owner.outputSamples[i] = 0.0f;
        }
        for (int i = 0; i < SoundboardMain.SHORT_BUFFER_SIZE; i++) {
            owner.rawSamples[i] = 0;
        }

        owner.decoder.open();

        if (owner.decoder.isOpen() && owner.decoder.hasAudio()) {
            // If the decoder fails to open or has no audio, decodedLength stays 0 and an empty
            // input is processed.
            owner.decodedLength = owner.decoder.decode(owner.rawSamples, owner.decodedLength);
        }

        // Clamps to the raw buffer capacity.
        if (owner.decodedLength < SoundboardMain.SHORT_BUFFER_SIZE) {
            owner.sampleLength = owner.decodedLength;
        } else {
            owner.sampleLength = SoundboardMain.SHORT_BUFFER_SIZE;
        }

        // The converter and effect are given half of sampleLength as a count, e.g. 8000 gives
        // 4000.
        owner.converter.toFloats(owner.rawSamples, owner.inputSamples, owner.sampleLength / 2);

        owner.effects[owner.effectIndex].setLevels(16000, 0.0f, 0.0f);


        owner.effects[owner.effectIndex].seek(owner.sampleLength / 2);
        owner.effects[owner.effectIndex].process(owner.inputSamples, owner.outputSamples, owner.sampleLength / 2, 16000);

        // Restores the same two-to-one ratio, e.g. position 4000 gives sampleLength 8000.
        owner.sampleLength = 2 * owner.effects[owner.effectIndex].getPosition();

        // Save audio to a file
        try {
            owner.saveOutput(".output");
        } catch (Exception e) {
            // A failed write is told, and nothing stale at the output path is played.
            owner.runOnUiThread(() -> Toast.makeText(owner, R.string.save_failed, Toast.LENGTH_LONG).show());
            progress.dismiss();
            return;
        }

        // update player
        try {
            // The player is stopped, reset and re-prepared on every run so it loads the newly
            // written file. prepare blocks until ready.
            if (owner.player != null) {
                owner.player.stop();
                owner.player.reset();
                owner.player.setDataSource(owner.getOutputPath(".output"));
                owner.player.prepare();
                owner.player.start();
            }
        } catch (IOException e) {
        }

        // Still reached after playback errors, since they are caught above.
        progress.dismiss();
    }
}
