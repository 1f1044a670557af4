// A small replacement, written for this app, of the outside image-processing framework's darken blend filter.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Keeps the darker of the base (location 0) and the overlay (location 1), channel by channel.
 */
public class DarkenBlendFilter extends MultiInputFilter {

	public DarkenBlendFilter() {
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
				+ "  gl_FragColor = vec4(min(base.rgb, over.rgb), base.a);\n"
				+ "}\n";
	}
}
