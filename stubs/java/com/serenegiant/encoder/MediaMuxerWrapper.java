// Small working replacement, written for this app, of the outside encoder library: the .mp4 file its encoders write into.
package com.serenegiant.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * An MP4 muxer shared by the encoders built on it. It starts once every encoder has added its
 * track and stops when the last encoder has stopped, before that encoder's onStopped.
 */
public class MediaMuxerWrapper {
	private final MediaMuxer muxer;
	private final List<MediaEncoder> encoders = new ArrayList<MediaEncoder>();
	private int tracks, stopped;
	private boolean started;

	public MediaMuxerWrapper(String path) throws IOException {
		muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
	}

	void addEncoder(MediaEncoder encoder) {
		encoders.add(encoder);
	}

	/** Starts each encoder's codec; each then calls its listener's onPrepared. */
	public void prepare() throws IOException {
		for (MediaEncoder encoder : encoders) {
			encoder.prepare();
		}
	}

	public void startRecording() {
		for (MediaEncoder encoder : encoders) {
			encoder.startRecording();
		}
	}

	/** Asks every encoder to end; each stops later on its own thread. */
	public void stopRecording() {
		for (MediaEncoder encoder : encoders) {
			encoder.stopRecording();
		}
	}

	synchronized int addTrack(MediaFormat format) {
		int track = muxer.addTrack(format);
		if (++tracks == encoders.size()) {
			muxer.start();
			started = true;
			notifyAll();
		}
		return track;
	}

	/** Waits a little for the other tracks before the first samples; without them a sample is dropped. */
	synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
		if (!started) {
			try {
				wait(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (started) {
			muxer.writeSampleData(track, data, info);
		}
	}

	synchronized void encoderStopped(MediaEncoder encoder, MediaEncoder.MediaEncoderListener listener) {
		if (++stopped == encoders.size()) {
			if (started) {
				muxer.stop();
			}
			muxer.release();
		}
		listener.onStopped(encoder);
	}
}
