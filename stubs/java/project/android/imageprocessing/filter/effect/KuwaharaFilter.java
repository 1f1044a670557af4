// A small replacement, written for this app, of the outside image-processing framework's Kuwahara filter.
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Kuwahara smoothing: of the four (radius+1)x(radius+1) squares that have the pixel as a corner,
 * takes the mean colour of the one with the least variance, which flattens areas but keeps edges.
 */
public class KuwaharaFilter extends BasicFilter {

	private final int radius, steps;

	public KuwaharaFilter(int radius) {
		this(radius, radius);
	}

	/** Samples each square on a (steps+1)x(steps+1) grid spread over the radius. */
	protected KuwaharaFilter(int radius, int steps) {
		this.radius = radius;
		this.steps = steps;
	}

	@Override
	protected String getFragmentShader() {
		// GLSL ES 1.00 loops need constant bounds, so the grid size goes into the source. One loop
		// sums all four squares (m: colour, s: squares), which compiles far faster than four.
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform vec2 u_Texel;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "const int S = " + steps + ";\n"
				+ "const float SPACING = " + (float) radius / steps + ";\n"
				+ "const float N = float((S + 1) * (S + 1));\n"
				+ "vec3 m0, m1, m2, m3, s0, s1, s2, s3;\n"
				+ "vec4 best;\n"
				+ "void pick(vec3 m, vec3 s){\n"
				+ "  vec3 v = s / N - m * m / (N * N);\n"
				+ "  float total = v.r + v.g + v.b;\n"
				+ "  if (total < best.a) best = vec4(m / N, total);\n"
				+ "}\n"
				+ "void main(){\n"
				+ "  m0 = m1 = m2 = m3 = s0 = s1 = s2 = s3 = vec3(0.0);\n"
				+ "  for (int j = 0; j <= S; j++)\n"
				+ "    for (int i = 0; i <= S; i++) {\n"
				+ "      vec2 o = vec2(float(i), float(j)) * SPACING * u_Texel;\n"
				+ "      vec3 c = texture2D(u_Texture0, v_TexCoord - o).rgb;\n"
				+ "      m0 += c; s0 += c * c;\n"
				+ "      c = texture2D(u_Texture0, v_TexCoord + vec2(o.x, -o.y)).rgb;\n"
				+ "      m1 += c; s1 += c * c;\n"
				+ "      c = texture2D(u_Texture0, v_TexCoord + vec2(-o.x, o.y)).rgb;\n"
				+ "      m2 += c; s2 += c * c;\n"
				+ "      c = texture2D(u_Texture0, v_TexCoord + o).rgb;\n"
				+ "      m3 += c; s3 += c * c;\n"
				+ "    }\n"
				+ "  best = vec4(0.0, 0.0, 0.0, 10.0);\n"
				+ "  pick(m0, s0);\n"
				+ "  pick(m1, s1);\n"
				+ "  pick(m2, s2);\n"
				+ "  pick(m3, s3);\n"
				+ "  gl_FragColor = vec4(best.rgb, 1.0);\n"
				+ "}\n";
	}
}
