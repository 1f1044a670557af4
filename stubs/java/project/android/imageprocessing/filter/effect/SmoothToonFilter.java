// A small replacement, written for this app, of the outside image-processing framework's smooth toon filter.
package project.android.imageprocessing.filter.effect;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.SobelEdgeDetectionFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

/**
 * Blurs by blurSize (texels), then draws the toon: black where the Sobel edge strength is above the
 * threshold, elsewhere each channel rounded to a multiple of 1/levels.
 */
public class SmoothToonFilter extends GroupFilter {

	private final Toon toon;

	public SmoothToonFilter(float blurSize, float threshold, float levels) {
		// An unsharp mask of intensity -1 leaves exactly its blurred picture.
		UnsharpMaskFilter blur = new UnsharpMaskFilter(blurSize, -1f);
		toon = new Toon(threshold, levels);
		blur.addTarget(toon);
		toon.addTarget(this);
		registerInitialFilter(blur);
		registerTerminalFilter(toon);
	}

	public void setLevels(int levels) {
		toon.levels = levels;
	}

	private static class Toon extends SobelEdgeDetectionFilter {
		private final float threshold;
		float levels;
		private int levelsHandle;

		Toon(float threshold, float levels) {
			this.threshold = threshold;
			this.levels = levels;
		}

		@Override
		protected void initShaderHandles() {
			super.initShaderHandles();
			levelsHandle = GLES20.glGetUniformLocation(programHandle, "u_Levels");
		}

		@Override
		protected void passShaderValues() {
			super.passShaderValues();
			GLES20.glUniform1f(levelsHandle, levels);
		}

		@Override
		protected String getFragmentShader() {
			return sobelShader("uniform float u_Levels;\n", "gl_FragColor = vec4(mag > " + threshold
					+ " ? vec3(0.0) : floor(c.rgb * u_Levels + 0.5) / u_Levels, c.a);");
		}
	}
}
