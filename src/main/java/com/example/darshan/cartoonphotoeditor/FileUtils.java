/*
 * Creates the app's gallery folder under the public Pictures directory and builds timestamped
 * paths in it for photos and videos. createFolders has to run first: until GALLERY_FOLDER is set
 * and exists, both path methods return null.
 */
package com.example.darshan.cartoonphotoeditor;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	public final static String FOLDER_NAME = "Cartoon_Photo_editor";

	public static File GALLERY_FOLDER;

	public static void createFolders(){
		File baseDir;
		// Before API 8 (Froyo) the public Pictures directory is not available, so the external
		// storage root is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			baseDir = Environment.getExternalStorageDirectory();
		} else {
			baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}



		if (baseDir == null){
			baseDir = Environment.getExternalStorageDirectory();
		}

		// The folder is created, along with any missing parents, only when it does not exist yet.
		GALLERY_FOLDER = new File(baseDir, FOLDER_NAME);
		if (GALLERY_FOLDER.exists()){
			System.out.println();
		}else{
			GALLERY_FOLDER.mkdirs();
		}

		System.out.println();
	}

	private boolean isExternalStorageAvilable(){

		boolean externalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		// True only for MEDIA_MOUNTED; a read-only mount counts as unavailable.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			externalStorageAvailable = true;
		}
		return externalStorageAvailable;
	}

	public static String getNextFileName(){
		if(GALLERY_FOLDER == null || !GALLERY_FOLDER.exists()){
			return null;
		}
		// Names use the current time in milliseconds, so two calls within the same millisecond
		// return the same path.
		return new File(GALLERY_FOLDER, "cartoon" + System.currentTimeMillis() + ".jpg").getAbsolutePath();

	}

	public static String getNextVideoFile(){
		if(GALLERY_FOLDER == null || !GALLERY_FOLDER.exists()){
			return null;
		}
		return new File(GALLERY_FOLDER, "sketch" + 	System.currentTimeMillis() + ".mp4").getAbsolutePath();

	}
}
