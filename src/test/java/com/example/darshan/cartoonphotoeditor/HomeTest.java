/*
 * Follows the home screen from its first start: it must create the gallery folder, request camera
 * and microphone permissions, start the camera screen, and turn a photo picked from the gallery
 * into an editor intent carrying the file path and the photo's orientation. galleryPhoto() inserts
 * that photo into the host's media store and is shared with the editor test.
 */
package com.example.darshan.cartoonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

// Home makes the gallery folder, asks for permissions, opens the camera, and opens the editor
// on a photo picked from the gallery.
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeOpensCameraAndEditorOnPickedPhoto() {
        // Clearing the static field makes the check below prove home creates the folder; the field
        // is shared with other tests through FileUtils.
        FileUtils.GALLERY_FOLDER = null;
        PhotoFilterActivity home = Robolectric.buildActivity(PhotoFilterActivity.class).setup().get();
        ShadowActivity sa = shadowOf(home);
        assertTrue(FileUtils.GALLERY_FOLDER.isDirectory());
        // Other permissions may be requested too; only these two are required.
        assertTrue(Arrays.asList(sa.getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));

        home.findViewById(R.id.camera).performClick();
        assertEquals(CameraActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri photo = galleryPhoto("p.jpg", 90);
        // The picked photo comes back as the result of the pick request.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = sa.getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), editor.getComponent().getClassName());
        // The path is resolved from the media store row, so it lies under a Pictures folder and
        // its name begins with the display name's first letter.
        assertTrue(editor.getStringExtra("path").matches(".*/Pictures/p.*\\.jpg"));
        assertEquals(90, editor.getIntExtra("orientation", -1));
    }

    // A photo in the host's media store, as the gallery app returns it.
    static Uri galleryPhoto(String name, int orientation) {
        // Only the display name and orientation are set; the returned content URI identifies the
        // new row.
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.ORIENTATION, orientation);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }
}
