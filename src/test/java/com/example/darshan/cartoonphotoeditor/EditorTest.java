/*
 * Runs the editor on a 40x30 gradient photo that openEditor writes with photo() into the cache
 * folder and passes as the "path" extra with orientation 0. Tests tap strip icons through
 * tapEffect, open the settings panel, and compare the shown bitmap's pixels before and after a
 * change. save() clicks save and returns the "image_uri" extra of the saved-image screen it
 * starts, which tests then decode or read EXIF from. photo() is shared with the other editor and
 * saved-image tests.
 */
package com.example.darshan.cartoonphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.darshan.cartoonphotoeditor.utils.ColorSeekBar;

import effects.MyEffect;
import filters.ThreeColorFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

// Editor settings, rotate, save (then the saved-image screen) and another photo, on a small
// colourful photo.
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private ImageviewActivity ed;
    private LinearLayout strip;

    @Before
    public void openEditor() throws Exception {
        FileUtils.createFolders();
        // Red rises from 0 to 234 and blue falls from 255 to 21 across x, green rises from 0 to
        // 232 down y, so neighbouring pixels differ and filters change them visibly.
        File f = photo("in.jpg", (x, y) -> Color.rgb(x * 6, y * 8, 255 - x * 6));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageviewActivity.class)
                .putExtra("path", f.getPath()).putExtra("orientation", 0);
        ed = Robolectric.buildActivity(ImageviewActivity.class, i).setup().get();
        strip = ed.findViewById(R.id.effects_menu);
    }

    /** A 40x30 JPEG in the cache folder, pixel (x, y) of colour rgb(x, y). */
    static File photo(String name, IntBinaryOperator rgb) throws Exception {
        // ARGB_8888 keeps full colour in setPixel before the JPEG is written.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 30; y++)
                b.setPixel(x, y, rgb.applyAsInt(x, y));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 95 keeps JPEG loss small for the pixel and mean comparisons.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    private void tapEffect(int index) {
        strip.getChildAt(index).findViewById(R.id.menuImage).performClick();
    }

    private Bitmap shown() {
        return ((it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable) ed.imageView.getDrawable()).getBitmap();
    }

    private int[] pixels() {
        Bitmap s = shown();
        int[] p = new int[s.getWidth() * s.getHeight()];
        // Stride equals width, so rows are packed with no gaps.
        s.getPixels(p, 0, s.getWidth(), 0, 0, s.getWidth(), s.getHeight());
        return p;
    }

    @Test
    public void slidersAndColourBarsChangeTheEffect() {
        tapEffect(0); // Lively: saturation, contrast, brightness
        ed.findViewById(R.id.settings).performClick();
        LinearLayout panel = ed.findViewById(R.id.viewsettings);
        SeekBar saturation = panel.getChildAt(0).findViewById(R.id.seekbar);
        int[] before = pixels();
        // Toggling between 0 and 20 guarantees the value moves whatever the slider started at.
        saturation.setProgress(saturation.getProgress() == 0 ? 20 : 0);
        // The slider's progress must become the filter's saturation parameter unchanged.
        assertEquals(saturation.getProgress(), ed.currentEffect.getFilter().getParameter(MyEffect.SATURATION), 0.01);
        assertFalse(Arrays.equals(before, pixels()));

        ed.onBackPressed(); // closes the panel only
        assertEquals(View.GONE, panel.getVisibility());
        // The last icon in the strip.
        tapEffect(strip.getChildCount() - 1); // American: three colour bars
        ed.findViewById(R.id.settings).performClick();
        // Runs pending main looper work before the bar's width is read for the touch position.
        shadowOf(Looper.getMainLooper()).idle();
        ColorSeekBar light = (ColorSeekBar) panel.getChildAt(0);
        before = pixels();
        // A down touch at the bar's right edge, halfway up.
        light.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, light.getWidth(), light.getHeight() / 2f, 0));
        // the far right of the bar is the last colour of material_colors, #795548
        assertArrayEquals(new float[]{0x79, 0x55, 0x48}, ((ThreeColorFilter) ed.currentEffect.getFilter()).getLightColour(), 0.01f);
        assertFalse(Arrays.equals(before, pixels()));
    }

    @Test
    public void boldStartsAtTheSharpnessItsContrastSliderShows() {
        tapEffect(4); // Bold: contrast is the sharpen intensity
        // Pixels right after the tap, before any slider change.
        int[] start = pixels();
        ed.findViewById(R.id.settings).performClick();
        SeekBar contrast = ((LinearLayout) ed.findViewById(R.id.viewsettings)).getChildAt(0).findViewById(R.id.seekbar);
        assertEquals(2, contrast.getProgress());
        // Moving the slider away and back to 2 renders with the slider's value; matching the first
        // render shows the effect started with that same value.
        contrast.setProgress(3);
        contrast.setProgress(2);
        assertArrayEquals(start, pixels());
    }

    private String save() {
        ed.findViewById(R.id.save).performClick();
        Intent show = shadowOf(ed).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), show.getComponent().getClassName());
        return show.getStringExtra("image_uri");
    }

    @Test
    public void rotateTurnsThePhotoAndTheSavedFileSaysSo() throws Exception {
        tapEffect(0);
        ed.findViewById(R.id.rotate).performClick();
        // One rotate turns the 40x30 photo into 30x40.
        assertEquals(30, shown().getWidth());
        assertEquals(40, shown().getHeight());
        assertEquals(ExifInterface.ORIENTATION_ROTATE_270, new ExifInterface(save()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void saveWritesAJpegAndShowsItOnTheSavedImageScreen() throws Exception {
        // Save does nothing until an effect is chosen, so no activity starts.
        ed.findViewById(R.id.save).performClick(); // no effect yet: nothing happens
        assertNull(shadowOf(ed).getNextStartedActivity());

        tapEffect(0);
        String saved = save();
        // Saved images go straight into the gallery folder.
        assertEquals(FileUtils.GALLERY_FOLDER, new File(saved).getParentFile());
        assertEquals("Saved to file:" + saved, ShadowToast.getTextOfLatestToast());
        byte[] jpeg = Files.readAllBytes(new File(saved).toPath());
        // Bytes are signed, so each is masked with 0xFF before combining: 0xFF << 8 | 0xD8 =
        // 0xFFD8.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF); // JPEG start-of-image
        // The saved image keeps the photo's 40-pixel width.
        assertEquals(40, BitmapFactory.decodeFile(saved).getWidth());

        ShowImageActivity sh = Robolectric.buildActivity(ShowImageActivity.class,
                new Intent(ed, ShowImageActivity.class).putExtra("image_uri", saved)).setup().get();
        sh.findViewById(R.id.whatsapp_share).performClick();
        // No app for that share button is installed here, so the screen shows the install toast
        // instead of sharing.
        assertEquals("Please Install application", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryButtonOpensAnotherPhoto() {
        ed.findViewById(R.id.gallery).performClick();
        ShadowActivity sa = shadowOf(ed);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        // A media store row with orientation 180 is returned as the picked photo.
        Uri photo = HomeTest.galleryPhoto("q.jpg", 180);
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent next = sa.getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), next.getComponent().getClassName());
        // The path is resolved from the content URI and the orientation is taken from the row.
        assertTrue(next.getStringExtra("path").matches(".*/Pictures/q.*\\.jpg"));
        assertEquals(180, next.getIntExtra("orientation", -1));
    }
}
