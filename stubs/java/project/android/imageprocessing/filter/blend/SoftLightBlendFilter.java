// A small replacement, written for this app, of the outside image-processing framework's soft light blend filter.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Soft light: the layer (location 1) gently lightens the base (location 0) where it is light and
 * darkens it where it is dark; a mid-grey layer leaves the base.
 */
public class SoftLightBlendFilter extends MultiInputFilter {

	public SoftLightBlendFilter() {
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
				+ "  gl_FragColor = vec4((1.0 - 2.0 * over.rgb) * base.rgb * base.rgb + 2.0 * over.rgb * base.rgb, base.a);\n"
				+ "}\n";
	}
}
