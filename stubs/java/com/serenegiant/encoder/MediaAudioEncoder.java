// Small working replacement, written for this app, of the outside encoder library: the microphone as an AAC track.
package com.serenegiant.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Reads the microphone (16-bit mono PCM) straight into the AAC encoder's input buffers. */
public class MediaAudioEncoder extends MediaEncoder {
	private static final String MIME = "audio/mp4a-latm";
	private static final int SAMPLE_RATE = 44100;
	private AudioRecord microphone;

	public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
		super(muxer, listener);
	}

	@Override
	MediaCodec createCodec() throws IOException {
		MediaFormat format = MediaFormat.createAudioFormat(MIME, SAMPLE_RATE, 1);
		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
		format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
		MediaCodec codec = MediaCodec.createEncoderByType(MIME);
		codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		return codec;
	}

	@Override
	public void run() {
		int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, size * 4);
		microphone.startRecording();
		try {
			super.run();
		} finally {
			microphone.stop();
			microphone.release();
		}
	}

	@Override
	protected void feed() {
		int index = codec.dequeueInputBuffer(TIMEOUT_US);
		if (index >= 0) {
			long time = System.nanoTime() / 1000;
			ByteBuffer input = codec.getInputBuffer(index);
			int read = microphone.read(input, input.remaining());
			codec.queueInputBuffer(index, 0, Math.max(read, 0), time, 0);
		}
	}
}
