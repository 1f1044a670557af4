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
		int turn = (degrees % 360 + 360) % 360;
		if (turn == 0) {
			return image;
		}
		int w = image.getWidth(), h = image.getHeight();
		if (turn % 90 != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(turn);
			return Bitmap.createBitmap(image, 0, 0, w, h, matrix, true);
		}
		// Quarter turns move whole rows: row y becomes column h-1-y (90), row h-1-y mirrored
		// (180) or column y mirrored (270).
		Bitmap turned = turn == 180 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
		int[] row = new int[w];
		for (int y = 0; y < h; y++) {
			image.getPixels(row, 0, w, 0, y, w, 1);
			if (turn != 90) {
				for (int i = 0, j = w - 1; i < j; i++, j--) {
					int pixel = row[i];
					row[i] = row[j];
					row[j] = pixel;
				}
			}
			if (turn == 180) {
				turned.setPixels(row, 0, w, 0, h - 1 - y, w, 1);
			} else {
				turned.setPixels(row, 0, 1, turn == 90 ? h - 1 - y : y, 0, 1, w);
			}
		}
		return turned;
	}

	/** Uploads the bitmap into a new texture (linear filtering, clamped edges). */
	public static int bitmapToTexture(Bitmap bitmap) {
		if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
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
