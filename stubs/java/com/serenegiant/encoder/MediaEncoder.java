// Small working replacement, written for this app, of the outside encoder library: the base of the video and audio encoders.
package com.serenegiant.encoder;

import android.media.MediaCodec;

import java.io.IOException;

/**
 * One MediaCodec encoder feeding one track of a MediaMuxerWrapper. Once recording starts, its own
 * thread drains the codec into the muxer (and, for audio, feeds it); after stopRecording it ends
 * the stream, drains the rest, releases the codec and calls onStopped on that thread.
 */
public abstract class MediaEncoder implements Runnable {
	public interface MediaEncoderListener {
		void onPrepared(MediaEncoder encoder);

		void onStopped(MediaEncoder encoder);
	}

	protected static final long TIMEOUT_US = 10000;
	private final MediaMuxerWrapper muxer;
	private final MediaEncoderListener listener;
	private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
	protected MediaCodec codec;
	protected volatile boolean capturing;
	private boolean endOfStream;
	private int track;

	MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
		this.muxer = muxer;
		this.listener = listener;
		muxer.addEncoder(this);
	}

	/** A configured, not yet started codec. */
	abstract MediaCodec createCodec() throws IOException;

	void prepare() throws IOException {
		codec = createCodec();
		codec.start();
		listener.onPrepared(this);
	}

	void startRecording() {
		capturing = true;
		new Thread(this, getClass().getSimpleName()).start();
	}

	void stopRecording() {
		capturing = false;
	}

	/** Called on the encoder's thread while capturing. */
	protected void feed() {
	}

	/** Queues one input frame unless the codec has no free buffer or the stream has ended. */
	protected synchronized void encode(byte[] data, int length, long presentationTimeUs) {
		if (endOfStream) {
			return;
		}
		int index = codec.dequeueInputBuffer(TIMEOUT_US);
		if (index >= 0) {
			codec.getInputBuffer(index).put(data, 0, length);
			codec.queueInputBuffer(index, 0, length, presentationTimeUs, 0);
		}
	}

	private synchronized void endStream() {
		int index = codec.dequeueInputBuffer(TIMEOUT_US);
		if (index >= 0) {
			codec.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
			endOfStream = true;
		}
	}

	@Override
	public void run() {
		while (true) {
			if (capturing) {
				feed();
			} else if (!endOfStream) {
				endStream();
			}
			int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
			if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				track = muxer.addTrack(codec.getOutputFormat());
			} else if (index >= 0) {
				if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
					muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
				}
				codec.releaseOutputBuffer(index, false);
				if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					break;
				}
			}
		}
		codec.stop();
		codec.release();
		muxer.encoderStopped(this, listener);
	}
}
