/*
 * Renders small bitmaps through the pattern-based filters and PosterFilter with
 * FrameworkTest.render and checks output pixels. Before each test a 16x16 four-colour atlas is put
 * in TextureCache under PATTERN, the id every pattern filter here is built with. render and pixels
 * turn a filter run into a bitmap or an int array. The FourCartoon test keeps the returned view so
 * it can ask for a second frame, which overwrites result through the same callback.
 */
package filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.darshan.cartoonphotoeditor.utils.TextureCache;

import effects.MyEffect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.FrameworkTest;
import project.android.imageprocessing.filter.BasicFilter;

// Pattern filters, and the contrast sliders of FourCartoonFilter and PosterFilter, rendered through
// the GPU stand-in.
@RunWith(RobolectricTestRunner.class)
public class PatternFiltersTest {
    // A 2x2 pattern atlas, cached under an id no resource has: red light quadrant (top-left),
    // blue dark quadrant (bottom-right), green and white between.
    private static final int PATTERN = 0x7f7f0006;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private Bitmap result;

    /**
     * Fills pixels in row-major order, cycling through the given colours with i % rowMajor.length,
     * so a list one row long repeats on every row; e.g. 8 colours in an 8x4 image give the same
     * black/white split on all four rows. No colours at all throws ArithmeticException from the
     * modulo.
     */
    private static Bitmap image(int w, int h, int... rowMajor) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < w * h; i++) b.setPixel(i % w, i / w, rowMajor[i % rowMajor.length]);
        return b;
    }

    @Before
    public void cachePattern() {
        // Quadrants by coordinate: x < 8 and y < 8 red, x < 8 and y >= 8 white, x >= 8 and y < 8
        // green, x >= 8 and y >= 8 blue.
        Bitmap atlas = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 16; y++)
                atlas.setPixel(x, y, x < 8 ? (y < 8 ? Color.RED : Color.WHITE) : (y < 8 ? Color.GREEN : Color.BLUE));
        // Runs before every test, so each filter constructed with PATTERN finds the atlas under
        // that key.
        TextureCache.getCache().addBitmapToMemoryCache(PATTERN, atlas);
    }

    /**
     * Reads result straight after the call, so it expects the output callback to have run by the
     * time FrameworkTest.render returns; otherwise it returns null or a previous test's bitmap.
     */
    private Bitmap render(Bitmap image, BasicFilter filter) {
        FrameworkTest.render(image, filter, bitmap -> result = bitmap);
        return result;
    }

    /**
     * getPixels with stride equal to the width gives a row-major array, so two outputs of the same
     * size compare index by index.
     */
    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    @Test
    public void lineSketchDrawsTheDarkQuadrantOnDarkAreasAndTheLightOneOnLightAreas() {
        // left half black, right half white
        Bitmap out = render(image(8, 4, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK,
                Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE),
                new LineSketchFilter(ctx, PATTERN, 1));

        // (1,1) lies in the black left half and (6,1) in the white right half; zero red and green
        // with strong blue matches the blue quadrant.
        int dark = out.getPixel(1, 1);
        assertEquals(0, Color.red(dark) + Color.green(dark));
        assertTrue(Integer.toHexString(dark), Color.blue(dark) > 100);
        // Compares hex strings so that a failure shows both colours readably.
        assertEquals(Integer.toHexString(Color.RED), Integer.toHexString(out.getPixel(6, 1)));
    }

    @Test
    public void fourCartoonRendersTheSharpnessItsContrastSliderReads() {
        int[] row = new int[32];
        // Left half ramps red from 40 to 100 on a dark green-brown; right half from 198 to 243
        // with green 200 and blue 170, giving a dark and a light region with gradients.
        for (int x = 0; x < 32; x++) row[x] = x < 16 ? Color.rgb(40 + x * 4, 60, 30) : Color.rgb(150 + x * 3, 200, 170);
        Bitmap photo = image(32, 32, row);
        FourCartoonFilter filter = new FourCartoonFilter(ctx, PATTERN, 8);
        FastImageProcessingView view = FrameworkTest.render(photo, filter, bitmap -> result = bitmap);
        int[] fresh = pixels(result);

        // Writes back exactly the value the getter reports, so the next frame can only match the
        // first if the getter reports what the shader was already using.
        filter.setParameter(MyEffect.CONTRAST, filter.getParameter(MyEffect.CONTRAST));
        view.requestRender();

        assertArrayEquals(fresh, pixels(result));
    }

    @Test
    public void posterContrastSliderChangesContrastNotSaturation() {
        PosterFilter poster = new PosterFilter(ctx);
        // Default contrast is 10/3, about 3.333, checked to within 0.01.
        assertEquals(10f / 3f, poster.getParameter(MyEffect.CONTRAST), 0.01f);

        // Lowest contrast eases a strong red toward grey but keeps it red.
        poster.setParameter(MyEffect.CONTRAST, 0);
        // The image is one uniform colour, so any pixel, here (2,2), stands for all of it.
        int out = render(image(4, 4, Color.rgb(230, 30, 30)), poster).getPixel(2, 2);

        assertTrue(Integer.toHexString(out), Color.red(out) > 150 && Color.green(out) < 50);
    }
}
