/*
 * Opens the saved-image screen on a photo from EditorTest.photo with one app package installed,
 * then checks that both share buttons start a chooser around an ACTION_SEND of the file's content
 * URI, the first aimed at that package and the other at none, and that the folder button returns
 * to home.
 */
package com.example.darshan.cartoonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Saved-image screen: share to an installed app, "more", and the folder button.
@RunWith(RobolectricTestRunner.class)
public class ShowImageTest {
    private ShowImageActivity sh;
    private File saved;

    /**
     * Clicks a share button, checks the chooser and its stream URI, and returns the inner SEND
     * intent.
     */
    private Intent shared(int button) throws Exception {
        sh.findViewById(button).performClick();
        Intent chooser = shadowOf(sh).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected URI uses the file's canonical path under the provider's "/root" path.
        assertEquals("content://com.intouch.cartoon.fileprovider/root" + saved.getCanonicalPath(), uri.toString());
        return send;
    }

    @Test
    public void sharesTheImageAndGoesHome() throws Exception {
        saved = EditorTest.photo("saved.jpg", (x, y) -> Color.rgb(x * 6, y * 8, 90));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // With this package installed, the app-specific share button shares instead of showing the
        // install toast seen in the editor test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        sh = Robolectric.buildActivity(ShowImageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShowImageActivity.class).putExtra("image_uri", saved.getPath())).setup().get();

        assertEquals("com.whatsapp", shared(R.id.whatsapp_share).getPackage());
        // The "more" button leaves the package unset, so the chooser is not limited to one app.
        assertNull(shared(R.id.share_more).getPackage());

        sh.findViewById(R.id.img_folder).performClick();
        assertEquals(PhotoFilterActivity.class.getName(),
                shadowOf(sh).getNextStartedActivity().getComponent().getClassName());
        // The folder button also finishes this screen.
        assertTrue(sh.isFinishing());
    }
}
