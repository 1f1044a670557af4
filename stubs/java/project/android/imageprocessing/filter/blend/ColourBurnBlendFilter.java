// A small replacement, written for this app, of the outside image-processing framework's colour burn blend filter.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Colour burn: darkens the base (location 0) by the burn layer (location 1), 1 - (1 - base) / layer;
 * a white layer leaves the base, a black one gives black.
 */
public class ColourBurnBlendFilter extends MultiInputFilter {

	public ColourBurnBlendFilter() {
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
				+ "  gl_FragColor = vec4(clamp(1.0 - (1.0 - base.rgb) / max(over.rgb, 0.001), 0.0, 1.0), base.a);\n"
				+ "}\n";
	}
}
