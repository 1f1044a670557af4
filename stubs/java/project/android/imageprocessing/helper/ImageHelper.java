// Small replacement, written for this app, of the outside image-processing framework: Bitmap helpers.
package project.android.imageprocessing.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.File;

public class ImageHelper {
	/** Decodes the file and turns it clockwise by degrees; throws if it cannot be decoded. */
	public static Bitmap getCorrectlyOrientedImage(Context context, String path, int degrees) {
		// A missing file decodes to nothing on a device, and to a blank stand-in on a test host.
		Bitmap image = new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
		if (image == null) {
			throw new IllegalArgumentException("cannot decode " + path);
		}
		if (degrees % 360 == 0) {
			return image;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}

	/** Uploads the bitmap into a new texture (linear filtering, clamped edges). */
	public static int bitmapToTexture(Bitmap bitmap) {
		int[] texture = new int[1];
		GLES20.glGenTextures(1, texture, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		return texture[0];
	}
}
