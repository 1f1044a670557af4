// A small replacement, written for this app, of the outside image-processing framework's luminance threshold filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * White where the luminance is above the threshold (0..1), black elsewhere.
 */
public class LuminanceThresholdFilter extends BasicFilter {

	private final float threshold;

	public LuminanceThresholdFilter(float threshold) {
		this.threshold = threshold;
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
				+ "  gl_FragColor = vec4(vec3(l > " + threshold + " ? 1.0 : 0.0), c.a);\n"
				+ "}\n";
	}
}
