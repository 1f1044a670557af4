// Small replacement, written for this app, of the outside image-processing framework: frames read back as Bitmaps.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Reads each frame back into a new Bitmap and hands it to the callback (on the GL thread). */
public class BitmapOutput implements GLTextureInputRenderer {
	public interface BitmapOutputCallback {
		void bitmapCreated(Bitmap bitmap);
	}

	private final BitmapOutputCallback callback;

	public BitmapOutput(BitmapOutputCallback callback) {
		this.callback = callback;
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		callback.bitmapCreated(readTexture(texture, source.getWidth(), source.getHeight()));
	}

	/** The texture's pixels as an ARGB_8888 Bitmap, first texture row at the top. */
	static Bitmap readTexture(int texture, int width, int height) {
		int[] frameBuffer = new int[1];
		GLES20.glGenFramebuffers(1, frameBuffer, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
				GLES20.GL_TEXTURE_2D, texture, 0);
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		pixels.rewind();
		bitmap.copyPixelsFromBuffer(pixels);
		return bitmap;
	}
}
