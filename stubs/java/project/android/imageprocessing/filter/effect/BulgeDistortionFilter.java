// A small replacement, written for this app, of the outside image-processing framework's bulge distortion filter.
package project.android.imageprocessing.filter.effect;

import android.graphics.PointF;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Bulges the picture out inside a circle: center as fractions (0..1) of the width from the left and
 * of the height from the bottom (as the face finder gives it), scale 0..1 (how much the middle is
 * magnified), radius as a fraction of the width, aspect the height/width ratio.
 */
public class BulgeDistortionFilter extends BasicFilter {

	private final PointF center;
	private final float scale, radius, aspect;

	public BulgeDistortionFilter(PointF center, float scale, float radius, float aspect) {
		this.center = center;
		this.scale = scale;
		this.radius = radius;
		this.aspect = aspect;
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const vec2 center = vec2(" + center.x + ", " + (1 - center.y) + ");\n"
				+ "void main(){\n"
				+ "  vec2 d = v_TexCoord - center;\n"
				+ "  float p = length(vec2(d.x, d.y * " + aspect + ")) / " + radius + ";\n"
				+ "  vec2 at = p < 1.0 ? center + d * (1.0 - " + scale + " * (1.0 - p * p)) : v_TexCoord;\n"
				+ "  gl_FragColor = texture2D(u_Texture0, at);\n"
				+ "}\n";
	}
}
