// A small replacement, written for this app, of the outside image-processing framework's brightness filter.
package project.android.imageprocessing.filter.colour;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Adds brightness (-1..1, 0 leaves the picture) to every channel.
 */
public class BrightnessFilter extends BasicFilter {

	private float brightness;
	private int brightnessHandle;

	public BrightnessFilter(float brightness) {
		this.brightness = brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		brightnessHandle = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform1f(brightnessHandle, brightness);
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform float u_Brightness;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  gl_FragColor = vec4(clamp(c.rgb + u_Brightness, 0.0, 1.0), c.a);\n"
				+ "}\n";
	}
}
