// A small replacement, written for this app, of the outside image-processing framework's colour blend filter.
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Colour blend: the hue and saturation of the colour layer (location 1) with the luminosity of the
 * base (location 0). The app's filters put their drawn structure at 0 and a saturated copy of the
 * photo at 1, so the result keeps the strokes and takes the photo's colours.
 */
public class ColourBlendFilter extends MultiInputFilter {

	public ColourBlendFilter() {
		super(2);
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const vec3 W = vec3(0.3, 0.59, 0.11);\n"
				+ "void main(){\n"
				+ "  vec4 base = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  vec3 c = texture2D(u_Texture1, v_TexCoord).rgb;\n"
				+ "  float l = dot(base.rgb, W);\n"
				+ "  c += l - dot(c, W);\n"
				// Pulls out-of-range channels back towards the grey of luminosity l.
				+ "  float n = min(min(c.r, c.g), c.b);\n"
				+ "  float x = max(max(c.r, c.g), c.b);\n"
				+ "  if (n < 0.0) c = l + (c - l) * l / (l - n);\n"
				+ "  if (x > 1.0) c = l + (c - l) * (1.0 - l) / (x - l);\n"
				+ "  gl_FragColor = vec4(clamp(c, 0.0, 1.0), base.a);\n"
				+ "}\n";
	}
}
