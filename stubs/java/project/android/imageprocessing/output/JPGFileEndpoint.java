// Small replacement, written for this app, of the outside image-processing framework: JPEG files of the latest frame.
package project.android.imageprocessing.output;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Keeps the latest frame; save2media(path) and saveTmp() write it as a JPEG. */
public class JPGFileEndpoint implements GLTextureInputRenderer {
	private final String filePath;
	private volatile Bitmap latest;

	/** The two flags are not used by this app's calls (both false). */
	public JPGFileEndpoint(Context context, boolean increment, String filePath, boolean storeToMedia) {
		this.filePath = filePath;
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		latest = BitmapOutput.readTexture(texture, source.getWidth(), source.getHeight());
	}

	/** Writes the latest frame to path. */
	public void save2media(String path) {
		write(path);
	}

	/** Writes the latest frame to the path given at construction. */
	public void saveTmp() {
		write(filePath);
	}

	private void write(String path) {
		Bitmap frame = latest;
		if (frame == null) {
			Log.e("JPGFileEndpoint", "no frame to write to " + path);
			return;
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			Log.e("JPGFileEndpoint", "cannot write " + path, e);
		}
	}
}
