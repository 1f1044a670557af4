// A small replacement, written for this app, of the outside image-processing framework's sepia filter.
package project.android.imageprocessing.filter.colour;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Sepia tone: each output channel is a warm weighted sum of the input channels.
 */
public class SepiaFilter extends BasicFilter {

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  vec3 s = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)), dot(c.rgb, vec3(0.349, 0.686, 0.168)),\n"
				+ "      dot(c.rgb, vec3(0.272, 0.534, 0.131)));\n"
				+ "  gl_FragColor = vec4(min(s, 1.0), c.a);\n"
				+ "}\n";
	}
}
