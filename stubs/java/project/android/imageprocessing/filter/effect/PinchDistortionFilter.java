// A small replacement, written for this app, of the outside image-processing framework's pinch distortion filter.
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;

/**
 * Pinches the picture in inside the circle: the bulge with its scale turned round.
 */
public class PinchDistortionFilter extends BulgeDistortionFilter {

	public PinchDistortionFilter(PointF center, float scale, float radius, float aspect) {
		super(center, -scale, radius, aspect);
	}
}
