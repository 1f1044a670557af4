// A small replacement, written for this app, of the outside image-processing framework's Sobel edge detection filter.
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Sobel edge strength of the luminance: white edges on black.
 */
public class SobelEdgeDetectionFilter extends BasicFilter {

	@Override
	protected String getFragmentShader() {
		return sobelShader("", "gl_FragColor = vec4(vec3(mag), 1.0);");
	}

	/**
	 * A shader that computes the Sobel magnitude of the luminance over the 3x3 neighbourhood as
	 * {@code mag} and the pixel as {@code c}, then runs {@code result}; {@code declarations} go
	 * before main.
	 */
	protected static String sobelShader(String declarations, String result) {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform vec2 u_Texel;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ declarations
				+ "float lum(float x, float y){\n"
				+ "  return dot(texture2D(u_Texture0, v_TexCoord + vec2(x, y) * u_Texel).rgb, vec3(0.2125, 0.7154, 0.0721));\n"
				+ "}\n"
				+ "void main(){\n"
				+ "  float tl = lum(-1.0, -1.0), tm = lum(0.0, -1.0), tr = lum(1.0, -1.0);\n"
				+ "  float ml = lum(-1.0, 0.0), mr = lum(1.0, 0.0);\n"
				+ "  float bl = lum(-1.0, 1.0), bm = lum(0.0, 1.0), br = lum(1.0, 1.0);\n"
				+ "  float mag = length(vec2(tr + 2.0 * mr + br - tl - 2.0 * ml - bl, bl + 2.0 * bm + br - tl - 2.0 * tm - tr));\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  " + result + "\n"
				+ "}\n";
	}
}
