// A small replacement, written for this app, of the outside image-processing framework's sketch filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Pencil sketch: the inverted Sobel edge strength, dark lines on white.
 */
public class SketchFilter extends SobelEdgeDetectionFilter {

	@Override
	protected String getFragmentShader() {
		return sobelShader("", "gl_FragColor = vec4(vec3(1.0 - mag), 1.0);");
	}
}
