// A small replacement, written for this app, of the outside image-processing framework's overlay blend filter.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Overlay: multiplies where the base (location 0) is dark and screens where it is light, by the
 * layer (location 1).
 */
public class OverlayBlendFilter extends MultiInputFilter {

	public OverlayBlendFilter() {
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
				+ "  vec3 dark = 2.0 * base.rgb * over.rgb;\n"
				+ "  vec3 light = 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - over.rgb);\n"
				+ "  gl_FragColor = vec4(mix(dark, light, step(0.5, base.rgb)), base.a);\n"
				+ "}\n";
	}
}
