// A small replacement, written for this app, of the outside image-processing framework's fast Kuwahara filter.
package project.android.imageprocessing.filter.effect;

/**
 * Kuwahara smoothing with at most 3x3 samples per square, whatever the radius.
 */
public class FastKuwaharaFilter extends KuwaharaFilter {

	public FastKuwaharaFilter(int radius) {
		super(radius, Math.min(radius, 2));
	}
}
