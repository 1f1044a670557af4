/*
 * Checks the editor's effect strip on a two-tone photo: open() builds the activity on a file path,
 * tap() clicks a strip icon, shown() reads the bitmap in the zoom view, and mean() compares the
 * brightness of the two halves. The left half sums to about 140-178 per pixel and the right to
 * about 610-658, so an effect that still depends on the photo keeps the halves far apart, which
 * the loop over the strip asserts. Sharing is checked for both the untouched file and the filtered
 * copy the editor writes.
 */
package com.example.darshan.cartoonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.LinearLayout;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Editor: opening a photo, every effect of the strip, and share, on a photo whose left half is
// dark and right half light.
@RunWith(RobolectricTestRunner.class)
public class EditorEffectsTest {
    private ImageviewActivity ed;
    private LinearLayout strip;

    private void open(String path) {
        FileUtils.createFolders();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageviewActivity.class)
                .putExtra("path", path).putExtra("orientation", 0);
        ed = Robolectric.buildActivity(ImageviewActivity.class, i).setup().get();
        strip = ed.findViewById(R.id.effects_menu);
    }

    private String openHalves() throws Exception {
        // Left pixels sum to 140 + 2x, from 140 to 178; right pixels sum to 590 + x + y, from 610
        // to 658.
        String path = EditorTest.photo("halves.jpg", (x, y) -> x < 20
                ? Color.rgb(40 + x * 2, 30 + y, 70 - y) : Color.rgb(190 + x, 230 - y, 170 + 2 * y)).getPath();
        open(path);
        return path;
    }

    private void tap(int index) {
        // The click goes to the icon inside the strip item, which carries the listener.
        strip.getChildAt(index).findViewById(R.id.menuImage).performClick();
    }

    private Bitmap shown() {
        return ((FastBitmapDrawable) ed.imageView.getDrawable()).getBitmap();
    }

    /** Mean of r+g+b over the left (x < 20) or right half of b. */
    private static double mean(Bitmap b, boolean right) {
        double sum = 0;
        for (int x = right ? 20 : 0; x < (right ? 40 : 20); x++)
            for (int y = 0; y < 30; y++) {
                int c = b.getPixel(x, y);
                sum += Color.red(c) + Color.green(c) + Color.blue(c);
            }
        // 20 columns by 30 rows is 600 pixels per half.
        return sum / 600;
    }

    @Test
    public void opensThePhotoAndBuildsTheEffectStrip() throws Exception {
        Bitmap photo = BitmapFactory.decodeFile(openHalves());
        assertEquals(40, shown().getWidth());
        assertEquals(30, shown().getHeight());
        // A margin of 6 allows for JPEG rounding between the decoded file and the shown bitmap.
        assertEquals(mean(photo, false), mean(shown(), false), 6);
        assertEquals(mean(photo, true), mean(shown(), true), 6);
        assertEquals(29, strip.getChildCount()); // one icon per effect of the pro list

        // Reopening on a file that doesn't exist must show the loading toast and finish the
        // activity.
        open(new File(ed.getCacheDir(), "missing.jpg").getPath());
        assertEquals("Problem loading image", ShadowToast.getTextOfLatestToast());
        assertTrue(ed.isFinishing());
    }

    @Test
    public void everyEffectOfTheStripRendersThePhoto() throws Exception {
        openHalves();
        Bitmap plain = shown();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tap(i);
            String effect = i + " " + ed.currentEffect.getName();
            Bitmap b = shown();
            assertFalse(effect, b.sameAs(plain));
            // a blank or constant image, or one that ignores the photo, has alike halves
            assertTrue(effect, Math.abs(mean(b, true) - mean(b, false)) > 100);
        }
        // The last icon was the final one tapped in the loop, so tapping it again turns the effect
        // off.
        tap(strip.getChildCount() - 1); // the current icon again: back to none
        assertEquals("none", ed.currentEffect.getName());
        assertTrue(shown().sameAs(plain));
    }

    private Uri sharedUri() {
        ed.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(ed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.intouch.cartoon.fileprovider", uri.getAuthority());
        return uri;
    }

    @Test
    public void shareSendsTheOriginalOrTheFilteredPhoto() throws Exception {
        String original = openHalves();
        // With no effect, the share URI points at the opened file under the provider's "/root"
        // path.
        assertEquals("/root" + new File(original).getCanonicalPath(), sharedUri().getPath());

        tap(strip.getChildCount() - 1);
        // After an effect, filePath names the filtered file the editor wrote.
        File filtered = new File(ed.filePath);
        assertEquals("/root" + filtered.getCanonicalPath(), sharedUri().getPath());
        Bitmap written = BitmapFactory.decodeFile(filtered.getPath());
        // A margin of 15 allows for JPEG loss in the written file.
        assertEquals(mean(shown(), false), mean(written, false), 15);
        assertEquals(mean(shown(), true), mean(written, true), 15);
    }
}
