// Small working replacement, written for this app, of the outside encoder library: rendered frames as an H.264 track.
package com.serenegiant.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.output.ScreenEndpoint;

/**
 * Takes the frames the screen endpoint hands over: each is drawn at the encoder's size, turned
 * upright for the device orientation given by setRotation, read back on the GL thread and queued
 * as NV12 (YUV 4:2:0 semi-planar) into the codec's input buffers.
 */
public class MediaVideoEncoder extends MediaEncoder {
	private static final String MIME = "video/avc";
	private static final int FRAME_RATE = 20;
	private final int width, height;
	private final Drawer drawer = new Drawer();
	private final ByteBuffer rgba;
	private final byte[] yuv;

	/** Draws a texture, turned, into whatever framebuffer is bound. */
	private static class Drawer extends GLRenderer {
		void draw(int texture) {
			texture_in = texture;
			onDrawFrame();
		}
	}

	public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
		super(muxer, listener);
		this.width = width;
		this.height = height;
		rgba = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		yuv = new byte[width * height * 3 / 2];
		drawer.setRenderSize(width, height);
	}

	/**
	 * The device orientation in degrees (0, 90, 180, 270; anything else counts as 0). At 90 the
	 * device's left side is up, so the frame is turned a quarter clockwise, and so on.
	 */
	public void setRotation(int rotation) {
		int turns = rotation > 0 ? (360 - rotation) / 90 % 4 : 0;
		drawer.rotateCounterClockwise90Degrees(turns);
		if (turns % 2 == 1) {
			drawer.setRenderSize(height, width);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	MediaCodec createCodec() throws IOException {
		MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
		format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		MediaCodec codec = MediaCodec.createEncoderByType(MIME);
		codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		return codec;
	}

	/** On the GL thread, while recording: encodes the frame in texture. */
	public void frameAvailableSoon(int texture, ScreenEndpoint endpoint) {
		if (!capturing) {
			drawer.destroy();
			return;
		}
		long time = System.nanoTime() / 1000;
		int[] frameBuffer = new int[1], frame = new int[1];
		GLES20.glGenFramebuffers(1, frameBuffer, 0);
		GLES20.glGenTextures(1, frame, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frame[0]);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, null);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
				frame[0], 0);
		drawer.draw(texture);
		rgba.clear();
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
		GLES20.glDeleteTextures(1, frame, 0);
		toNV12();
		encode(yuv, yuv.length, time);
	}

	/** BT.601 limited range; the first row read back is the top of the picture. */
	private void toNV12() {
		int chroma = width * height;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int p = (y * width + x) * 4;
				int r = rgba.get(p) & 0xff, g = rgba.get(p + 1) & 0xff, b = rgba.get(p + 2) & 0xff;
				yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				if ((x & 1) == 0 && (y & 1) == 0) {
					int c = chroma + (y / 2) * width + x;
					yuv[c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
					yuv[c + 1] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
				}
			}
		}
	}
}
