// Small replacement, written for this app, of the outside image-processing framework: a JPEG of the next frame on demand.
package project.android.imageprocessing.output;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** save2media asks for the next frame that arrives; it is written on the GL thread. */
public class OnDemandJPGFileEndpoint implements GLTextureInputRenderer {
	private final Context context;
	private String path;
	private int orientation;
	private boolean toMedia;

	public OnDemandJPGFileEndpoint(Context context) {
		this.context = context;
	}

	/** The next frame goes to path as a JPEG with that EXIF orientation; with toMedia the media scanner is told of it. */
	public synchronized void save2media(String path, int orientation, boolean toMedia) {
		this.path = path;
		this.orientation = orientation;
		this.toMedia = toMedia;
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		String file;
		int exifOrientation;
		boolean scan;
		synchronized (this) {
			file = path;
			exifOrientation = orientation;
			scan = toMedia;
			path = null;
		}
		if (file == null) {
			return;
		}
		Bitmap frame = BitmapOutput.readTexture(texture, source.getWidth(), source.getHeight());
		try {
			try (FileOutputStream out = new FileOutputStream(file)) {
				frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
			}
			ExifInterface exif = new ExifInterface(file);
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
			exif.saveAttributes();
		} catch (IOException e) {
			Log.e("OnDemandJPGFileEndpoint", "cannot write " + file, e);
			return;
		}
		if (scan) {
			MediaScannerConnection.scanFile(context, new String[] {file}, null, null);
		}
	}
}
