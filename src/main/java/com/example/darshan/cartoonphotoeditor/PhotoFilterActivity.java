/*
 * Wires the home screen's two buttons. The camera button starts CameraActivity. The gallery button
 * starts a system image pick, and its result is looked up in the media store for the file path and
 * stored orientation, which go to ImageviewActivity as the extras "path" and "orientation".
 * Permissions are requested at creation, and the app folders are made on every resume.
 */
package com.example.darshan.cartoonphotoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

/**
 * Home screen: opens the camera, or the editor on a photo picked from the gallery.
 */
public class PhotoFilterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 these permissions must be granted at run time; older versions grant
            // them at install, so no request is made there.
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after the permission dialog, so the folder is made once storage may be written.
        FileUtils.createFolders();
    }

    public void buttonClicked(View v) {
        if (v.getId() == R.id.camera) {
            startActivity(new Intent(this, CameraActivity.class));
        } else if (v.getId() == R.id.gallery) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 100 is what onActivityResult checks to recognise this pick.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns a result other than RESULT_OK, so nothing happens and no editor
        // opens.
        if (resultCode == RESULT_OK && requestCode == 100) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.ORIENTATION};
            final Cursor c = getContentResolver().query(selectedImage, filePathColumn,
                    null, null, null);
            // Without a cursor there is no path to read, so a toast is shown instead of starting
            // the editor.
            if (c != null) {
                c.moveToFirst();
                // DATA is the image's file path and ORIENTATION the rotation in degrees saved with
                // it; the editor gets both.
                String imagePath = c.getString(c.getColumnIndex(filePathColumn[0]));
                int orientation = c.getInt(c.getColumnIndex(filePathColumn[1]));
                c.close();
                Intent i = new Intent(this, ImageviewActivity.class);
                i.putExtra("path", imagePath);
                i.putExtra("orientation", orientation);
                startActivity(i);
            }
            else
                Toast.makeText(getApplicationContext(), "Could not load image", Toast.LENGTH_SHORT).show();
        }
    }
}
