/*
 * Wires a bitmap through a filter chain into a BitmapOutput the way the editor does, for this
 * class and other filter tests. render chains input, filter and output first, then makes the input
 * the pipeline's root, starts rendering and asks the view for one frame; it returns the view so
 * callers can request more frames. The tests check that a GroupFilter passes its input to two
 * initial filters whose outputs reach a two-input filter by registered slot. They also check that
 * a fragment shader that fails to compile surfaces as an exception, a GLRenderer log and no
 * output.
 */
package project.android.imageprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GenericFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.input.ImageResourceInput;
import project.android.imageprocessing.output.BitmapOutput;

/** Frames through groups and two-input filters, and a shader that does not compile. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	/**
	 * Shared shader prefix: declares two samplers and reads c from texture 0 and d from texture 1;
	 * shader() appends a body and the closing brace, while the merge filter closes its own.
	 */
	private static final String HEAD = "precision mediump float; uniform sampler2D u_Texture0;"
			+ " uniform sampler2D u_Texture1; varying vec2 v_TexCoord; void main() {"
			+ " vec4 c = texture2D(u_Texture0, v_TexCoord); vec4 d = texture2D(u_Texture1, v_TexCoord); ";
	private Bitmap result;

	private static GenericFilter shader(String body) {
		GenericFilter filter = new GenericFilter();
		filter.setFragmentShader(HEAD + body + " }");
		return filter;
	}

	/** Draws image through filter into out, as the editor wires it; the view renders again on request. */
	public static FastImageProcessingView render(Bitmap image, BasicFilter filter, BitmapOutput.BitmapOutputCallback out) {
		FastImageProcessingView view = new FastImageProcessingView(RuntimeEnvironment.getApplication(), null);
		FastImageProcessingPipeline pipeline = new FastImageProcessingPipeline();
		view.setPipeline(pipeline);
		ImageResourceInput input = new ImageResourceInput(view, image);
		input.addTarget(filter);
		filter.addTarget(new BitmapOutput(out));
		// Every target is attached before the input becomes the root; requestRender then draws the
		// frame that reaches the callback.
		pipeline.addRootRenderer(input);
		pipeline.startRendering();
		view.requestRender();
		return view;
	}

	@Test
	public void groupHandsItsInputToTheTwoInputFilterAndItsResultOn() {
		// Blue is zero in all four colours on purpose: merge outputs (c.r, d.g, c.g), and with c =
		// (r,0,0) from red and d = (0,g,0) from green this yields (r,g,0), e.g. (200,50,0) comes
		// back unchanged.
		int[] colours = {Color.rgb(200, 50, 0), Color.rgb(10, 120, 0), Color.rgb(30, 40, 0), Color.rgb(90, 220, 0)};
		Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		image.setPixels(colours, 0, 2, 0, 0, 2, 2);
		GenericFilter red = shader("gl_FragColor = vec4(c.r, 0.0, 0.0, 1.0);");
		GenericFilter green = shader("gl_FragColor = vec4(0.0, c.g, 0.0, 1.0);");
		MultiInputFilter merge = new MultiInputFilter(2) {
			@Override
			protected String getFragmentShader() {
				return HEAD + "gl_FragColor = vec4(c.r, d.g, c.g, 1.0); }";
			}
		};
		red.addTarget(merge);
		green.addTarget(merge);
		// Slots come from registerFilterLocation, not from the order of addTarget or
		// registerInitialFilter calls.
		merge.registerFilterLocation(red, 0);
		merge.registerFilterLocation(green, 1);
		GroupFilter group = new GroupFilter() {
			{
				registerInitialFilter(green); // arrives first, but is slot 1
				registerInitialFilter(red);
				registerTerminalFilter(merge);
			}
		};
		// As in FiltersTest, the terminal filter targets the group itself, whose own target is the
		// BitmapOutput that render adds.
		merge.addTarget(group);

		render(image, group, bitmap -> result = bitmap);

		// Slot 0 (red only) gives red, slot 1 (green only) gives green; rows stay upright.
		int[] out = new int[4];
		result.getPixels(out, 0, 2, 0, 0, 2, 2);
		for (int i = 0; i < 4; i++) {
			// Exact match per index; a vertical flip would swap the top pair (indexes 0,1) with
			// the bottom pair (2,3).
			assertEquals("pixel " + i, Integer.toHexString(colours[i]), Integer.toHexString(out[i]));
		}
	}

	@Test
	public void shaderThatDoesNotCompileIsLoggedWithItsReasonAndDrawsNothing() {
		// undeclaredColour is not declared in HEAD, so the fragment shader fails to compile.
		GenericFilter broken = shader("gl_FragColor = undeclaredColour;");

		RuntimeException e = assertThrows(RuntimeException.class,
				() -> render(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), broken, bitmap -> result = bitmap));

		// JUnit makes a new instance for each test, so result starts null and stays null only if
		// no bitmap reached the callback.
		assertTrue(e.getMessage(), e.getMessage().contains("undeclaredColour"));
		assertFalse(ShadowLog.getLogsForTag("GLRenderer").isEmpty());
		assertNull(result);
	}
}
