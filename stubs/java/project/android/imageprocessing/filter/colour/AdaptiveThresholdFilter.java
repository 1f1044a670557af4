// A small replacement, written for this app, of the outside image-processing framework's adaptive threshold filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Black where a pixel is darker than the mean luminance of its 9x9 neighbourhood (sampled on a 5x5
 * grid) by more than 0.05, white elsewhere: dark outlines on white that follow local contrast.
 */
public class AdaptiveThresholdFilter extends BasicFilter {

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform vec2 u_Texel;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
				+ "void main(){\n"
				+ "  float sum = 0.0;\n"
				+ "  for (int j = -2; j <= 2; j++)\n"
				+ "    for (int i = -2; i <= 2; i++)\n"
				+ "      sum += dot(texture2D(u_Texture0, v_TexCoord + 2.0 * vec2(float(i), float(j)) * u_Texel).rgb, W);\n"
				+ "  float l = dot(texture2D(u_Texture0, v_TexCoord).rgb, W);\n"
				+ "  gl_FragColor = vec4(vec3(step(sum / 25.0 - 0.05, l)), 1.0);\n"
				+ "}\n";
	}
}
