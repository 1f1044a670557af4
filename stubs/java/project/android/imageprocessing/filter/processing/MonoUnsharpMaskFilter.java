// A small replacement, written for this app, of the outside image-processing framework's mono unsharp mask filter.
package project.android.imageprocessing.filter.processing;

/**
 * The unsharp mask on the luminance: a sharpened grey picture.
 */
public class MonoUnsharpMaskFilter extends UnsharpMaskFilter {

	public MonoUnsharpMaskFilter(float blurSize, float intensity) {
		super(blurSize, intensity);
	}

	@Override
	protected String output() {
		return "vec3(dot(o, vec3(0.2125, 0.7154, 0.0721)))";
	}
}
