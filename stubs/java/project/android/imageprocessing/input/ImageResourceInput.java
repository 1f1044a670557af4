// Small replacement, written for this app, of the outside image-processing framework: a Bitmap as the pipeline's source.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import project.android.imageprocessing.helper.ImageHelper;

/** Renders at the bitmap's size; a new bitmap is uploaded on the GL thread at the next draw. */
public class ImageResourceInput extends GLTextureOutputRenderer {
	private volatile Bitmap pending;

	public ImageResourceInput(GLSurfaceView view, Bitmap bitmap) {
		setImage(bitmap);
	}

	public void setImage(Bitmap bitmap) {
		setRenderSize(bitmap.getWidth(), bitmap.getHeight());
		pending = bitmap;
	}

	@Override
	public void onDrawFrame() {
		Bitmap bitmap = pending;
		if (bitmap != null) {
			pending = null;
			if (texture_in != 0) {
				GLES20.glDeleteTextures(1, new int[] {texture_in}, 0);
			}
			texture_in = ImageHelper.bitmapToTexture(bitmap);
		}
		super.onDrawFrame();
	}
}
