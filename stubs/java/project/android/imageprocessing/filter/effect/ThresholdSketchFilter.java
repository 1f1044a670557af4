// A small replacement, written for this app, of the outside image-processing framework's threshold sketch filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Black where the Sobel edge strength is above the threshold, white elsewhere.
 */
public class ThresholdSketchFilter extends SobelEdgeDetectionFilter {

	private final float threshold;

	public ThresholdSketchFilter(float threshold) {
		this.threshold = threshold;
	}

	@Override
	protected String getFragmentShader() {
		return sobelShader("", "gl_FragColor = vec4(vec3(mag > " + threshold + " ? 0.0 : 1.0), 1.0);");
	}
}
