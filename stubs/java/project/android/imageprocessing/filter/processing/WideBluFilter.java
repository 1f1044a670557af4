// A small replacement, written for this app, of the outside image-processing framework's wide blur filter.
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * A wide Gaussian blur sampled on a 7x7 grid whose spacing is blurSize as a fraction of the
 * picture's width (the same number of pixels across and down), so it looks the same at any size.
 */
public class WideBluFilter extends BasicFilter {

	private float blurSize;
	private int stepHandle;

	public WideBluFilter(float blurSize) {
		this.blurSize = blurSize;
	}

	public void setBlur(float blurSize) {
		this.blurSize = blurSize;
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		stepHandle = GLES20.glGetUniformLocation(programHandle, "u_Step");
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform2f(stepHandle, blurSize, blurSize * getWidth() / getHeight());
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform vec2 u_Step;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 sum = vec4(0.0);\n"
				+ "  float total = 0.0;\n"
				+ "  for (int j = -3; j <= 3; j++)\n"
				+ "    for (int i = -3; i <= 3; i++) {\n"
				+ "      float w = exp(-float(i * i + j * j) / 8.0);\n"
				+ "      sum += w * texture2D(u_Texture0, v_TexCoord + vec2(float(i), float(j)) * u_Step);\n"
				+ "      total += w;\n"
				+ "    }\n"
				+ "  gl_FragColor = sum / total;\n"
				+ "}\n";
	}
}
