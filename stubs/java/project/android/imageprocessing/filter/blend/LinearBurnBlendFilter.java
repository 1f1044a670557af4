// A small replacement, written for this app, of the outside image-processing framework's linear burn blend filter.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Linear burn: base (location 0) + layer (location 1) - 1, clamped.
 */
public class LinearBurnBlendFilter extends MultiInputFilter {

	public LinearBurnBlendFilter() {
		super(2);
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  vec4 over = texture2D(u_Texture1, v_TexCoord);\n"
				+ "  gl_FragColor = vec4(clamp(base.rgb + over.rgb - 1.0, 0.0, 1.0), base.a);\n"
				+ "}\n";
	}
}
