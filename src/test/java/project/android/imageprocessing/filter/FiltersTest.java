package project.android.imageprocessing.filter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.android.imageprocessing.FrameworkTest;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.NoFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.colour.ToneCurveFilter;

/** Rules of the concrete filters that the effects rest on. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
	private Bitmap result;

	private int render(int colour, BasicFilter filter) {
		Bitmap image = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		image.setPixel(0, 0, colour);
		FrameworkTest.render(image, filter, bitmap -> result = bitmap);
		return result.getPixel(0, 0);
	}

	private static void assertColour(int r, int g, int b, int actual) {
		String message = "got " + Integer.toHexString(actual);
		assertEquals(message, r, Color.red(actual), 2);
		assertEquals(message, g, Color.green(actual), 2);
		assertEquals(message, b, Color.blue(actual), 2);
	}

	@Test
	public void colourBlendTakesLuminosityFromLocation0AndColourFromLocation1() {
		// As the cartoon effects register it: the grey structure at 0, the colourful copy at 1.
		SaturationFilter grey = new SaturationFilter(0f);
		NoFilter colour = new NoFilter();
		ColourBlendFilter blend = new ColourBlendFilter();
		grey.addTarget(blend);
		colour.addTarget(blend);
		blend.registerFilterLocation(grey, 0);
		blend.registerFilterLocation(colour, 1);
		GroupFilter group = new GroupFilter() {
			{
				blend.addTarget(this);
				registerInitialFilter(grey);
				registerInitialFilter(colour);
				registerTerminalFilter(blend);
			}
		};

		// Grey of (200,60,40) is 88; the colour keeps its hue, shifted down to that luminosity.
		assertColour(188, 48, 28, render(Color.rgb(200, 60, 40), group));
	}

	@Test
	public void toneCurveMapsEachValueThroughItsPoints() {
		// The poster effect's step: up to 122 goes to 0, from 123 to 255.
		Point[] step = {new Point(122, 0), new Point(123, 255), new Point(255, 255)};

		assertColour(0, 255, 255, render(Color.rgb(122, 123, 250), new ToneCurveFilter(step, step, step, step)));
	}
}
