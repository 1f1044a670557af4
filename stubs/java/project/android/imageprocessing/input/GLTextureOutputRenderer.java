// Small replacement, written for this app, of the outside image-processing framework: a renderer with targets.
package project.android.imageprocessing.input;

import android.opengl.GLES20;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/** Draws into its own framebuffer texture, at its render size, and hands that to its targets. */
public abstract class GLTextureOutputRenderer extends GLRenderer {
	protected int[] frameBuffer;
	protected int[] texture_out;
	// Targets may be changed from the UI thread while the GL thread draws.
	protected final List<GLTextureInputRenderer> targets = new CopyOnWriteArrayList<GLTextureInputRenderer>();
	private int outWidth, outHeight;

	public void addTarget(GLTextureInputRenderer target) {
		if (!targets.contains(target)) {
			targets.add(target);
		}
	}

	public void removeTarget(GLTextureInputRenderer target) {
		targets.remove(target);
	}

	@Override
	public void onDrawFrame() {
		if (frameBuffer == null || outWidth != getWidth() || outHeight != getHeight()) {
			freeFrameBuffer();
			outWidth = getWidth();
			outHeight = getHeight();
			frameBuffer = new int[1];
			texture_out = new int[1];
			GLES20.glGenFramebuffers(1, frameBuffer, 0);
			GLES20.glGenTextures(1, texture_out, 0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_out[0]);
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outWidth, outHeight, 0,
					GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
			GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
					GLES20.GL_TEXTURE_2D, texture_out[0], 0);
		}
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
		super.onDrawFrame();
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		for (GLTextureInputRenderer target : targets) {
			target.newTextureReady(texture_out[0], this, true);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		freeFrameBuffer();
	}

	private void freeFrameBuffer() {
		if (frameBuffer != null) {
			GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
			GLES20.glDeleteTextures(1, texture_out, 0);
			frameBuffer = null;
			texture_out = null;
		}
	}
}
