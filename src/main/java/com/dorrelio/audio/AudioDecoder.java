/*
 * Turns an Ogg Vorbis byte stream into interleaved 16-bit samples. open and decode share one pull
 * chain: nextPacket takes packets from the stream state and calls nextPage when it runs dry, and
 * nextPage cuts pages out of the sync buffer, reading the input 4096 bytes at a time. open must
 * run first, because it consumes the three header packets and fills info with the channel count
 * and rate that decode depends on. Every page read also records its granule position, which decode
 * uses to trim the padded end.
 */
package com.dorrelio.audio;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an Ogg Vorbis stream to 16-bit PCM, channels interleaved. open reads the three headers,
 * decode the audio that follows them.
 */
public class AudioDecoder {

	private final InputStream input;
	private final SyncState sync = new SyncState();
	private final StreamState stream = new StreamState();
	private final Page page = new Page();
	private final Packet packet = new Packet();
	private final Info info = new Info();
	private final Comment comment = new Comment();
	/**
	 * Set only when all three headers were read and accepted; a short stream or a rejected header
	 * leaves it false.
	 */
	private boolean open = false;
	private boolean streamStarted = false;
	// Granule position of the last page read: the samples per channel up to its end.
	private long lastGranule = -1;

	public AudioDecoder(InputStream in) {
		input = in;
	}

	public void open() {
		sync.init();
		info.init();
		comment.init();
		try {
			for (int headers = 0; headers < 3; headers++) {
				if (!nextPacket() || info.synthesis_headerin(comment, packet) < 0) {
					return;
				}
			}
			open = true;
		} catch (IOException e) {
			open = false;
		}
	}

	public boolean isOpen() {
		return open;
	}

	public boolean hasAudio() {
		return open && info.channels > 0 && info.rate > 0;
	}

	/**
	 * Decodes the rest of the stream into buffer after the first length bytes, never past its end,
	 * and returns the new length in bytes of 16-bit PCM.
	 */
	public int decode(short[] buffer, int length) {
		// length counts bytes, so start is the index in shorts where new samples go: a length of
		// 200 starts writing at buffer[100].
		int start = length / 2;
		int written = start;
		DspState dsp = new DspState();
		dsp.synthesis_init(info);
		Block block = new Block(dsp);
		float[][][] pcm = new float[1][][];
		int[] index = new int[info.channels];
		try {
			while (written < buffer.length && nextPacket()) {
				if (block.synthesis(packet) == 0) {
					dsp.synthesis_blockin(block);
				}
				int samples;
				while ((samples = dsp.synthesis_pcmout(pcm, index)) > 0) {
					for (int i = 0; i < samples && written < buffer.length; i++) {
						for (int c = 0; c < info.channels && written < buffer.length; c++) {
							// Samples arrive as floats around -1 to 1, offset per channel by
							// index; 0.5 becomes 16384, and anything past ±1 is clamped, so 1.2
							// gives 39320 and then 32767.
							int value = Math.round(pcm[0][c][index[c] + i] * 32767);
							buffer[written++] = (short) Math.max(-32768, Math.min(32767, value));
						}
					}
					// Tells the DSP state how many samples per channel were taken, so the next
					// pcmout returns only new ones.
					dsp.synthesis_read(samples);
				}
			}
		} catch (IOException e) {
			// Keeps what was decoded before the read failed.
		}
		// The last packet decodes past the stream's end: its last page tells where the end is.
		if (lastGranule >= 0) {
			// For mono with lastGranule 44100, a fresh decode is capped at 44100 shorts and
			// returns 88200 bytes; the min keeps a buffer that filled first at its own limit.
			written = (int) Math.min(written, start + lastGranule * info.channels);
		}
		return 2 * written;
	}

	private boolean nextPacket() throws IOException {
		while (true) {
			if (streamStarted) {
				int result = stream.packetout(packet);
				if (result == 1) {
					return true;
				}
				// -1 marks a gap in the stream; that packet is skipped and the next one is
				// requested.
				if (result == -1) {
					continue;
				}
			}
			// A 0 from packetout, or no stream yet, means another page is needed.
			if (!nextPage()) {
				return false;
			}
		}
	}

	private boolean nextPage() throws IOException {
		while (true) {
			int result = sync.pageout(page);
			if (result == 1) {
				if (!streamStarted) {
					// The first page fixes the serial number, and later pages go to the same
					// stream state.
					stream.init(page.serialno());
					streamStarted = true;
				}
				stream.pagein(page);
				// A negative granule position means no packet ends on this page, so the last known
				// position is kept.
				if (page.granulepos() >= 0) {
					lastGranule = page.granulepos();
				}
				return true;
			}
			if (result == 0) {
				// No whole page is buffered yet, so up to 4096 more bytes are read into the sync
				// state; a -1 from pageout simply loops to try again.
				int offset = sync.buffer(4096);
				int read = input.read(sync.data, offset, 4096);
				// End of input or a zero-byte read ends the stream.
				if (read <= 0) {
					return false;
				}
				sync.wrote(read);
			}
		}
	}
}
