// A small replacement, written for this app, of the outside image-processing framework's unsharp mask filter.
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Unsharp mask: picture + intensity * (picture - blurred picture). The blur is a Gaussian sampled on
 * a 5x5 grid spaced 2 * blurSize texels apart.
 */
public class UnsharpMaskFilter extends BasicFilter {

	private final float blurSize;
	private float intensity;
	private int stepHandle, intensityHandle;

	public UnsharpMaskFilter(float blurSize, float intensity) {
		this.blurSize = blurSize;
		this.intensity = intensity;
	}

	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		stepHandle = GLES20.glGetUniformLocation(programHandle, "u_Step");
		intensityHandle = GLES20.glGetUniformLocation(programHandle, "u_Intensity");
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform2f(stepHandle, 2f * blurSize / getWidth(), 2f * blurSize / getHeight());
		GLES20.glUniform1f(intensityHandle, intensity);
	}

	/** The output colour, from the sharpened colour {@code o}. */
	protected String output() {
		return "o";
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform vec2 u_Step;\n"
				+ "uniform float u_Intensity;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  vec3 sum = vec3(0.0);\n"
				+ "  float total = 0.0;\n"
				+ "  for (int j = -2; j <= 2; j++)\n"
				+ "    for (int i = -2; i <= 2; i++) {\n"
				+ "      float w = exp(-float(i * i + j * j) / 4.5);\n"
				+ "      sum += w * texture2D(u_Texture0, v_TexCoord + vec2(float(i), float(j)) * u_Step).rgb;\n"
				+ "      total += w;\n"
				+ "    }\n"
				+ "  vec3 o = c.rgb + u_Intensity * (c.rgb - sum / total);\n"
				+ "  gl_FragColor = vec4(clamp(" + output() + ", 0.0, 1.0), c.a);\n"
				+ "}\n";
	}
}
