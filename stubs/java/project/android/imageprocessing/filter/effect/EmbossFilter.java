// A small replacement, written for this app, of the outside image-processing framework's emboss filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Emboss: the 3x3 kernel [-2 -1 0; -1 0 1; 0 1 2] * intensity plus the pixel itself, so flat areas
 * keep their colour and edges stand out in relief.
 */
public class EmbossFilter extends BasicFilter {

	private final float intensity;

	public EmbossFilter(float intensity) {
		this.intensity = intensity;
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform vec2 u_Texel;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "vec3 at(float x, float y){ return texture2D(u_Texture0, v_TexCoord + vec2(x, y) * u_Texel).rgb; }\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  vec3 relief = 2.0 * (at(1.0, 1.0) - at(-1.0, -1.0)) + at(1.0, 0.0) - at(-1.0, 0.0)\n"
				+ "      + at(0.0, 1.0) - at(0.0, -1.0);\n"
				+ "  gl_FragColor = vec4(clamp(c.rgb + " + intensity + " * relief, 0.0, 1.0), c.a);\n"
				+ "}\n";
	}
}
