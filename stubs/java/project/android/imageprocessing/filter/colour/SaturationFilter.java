// A small replacement, written for this app, of the outside image-processing framework's saturation filter.
package project.android.imageprocessing.filter.colour;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Scales saturation: 0 gives grey, 1 leaves the picture, above 1 strengthens the colours.
 */
public class SaturationFilter extends BasicFilter {

	private float saturation;
	private int saturationHandle;

	public SaturationFilter(float saturation) {
		this.saturation = saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		saturationHandle = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform1f(saturationHandle, saturation);
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform float u_Saturation;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  vec3 grey = vec3(dot(c.rgb, vec3(0.2125, 0.7154, 0.0721)));\n"
				+ "  gl_FragColor = vec4(clamp(mix(grey, c.rgb, u_Saturation), 0.0, 1.0), c.a);\n"
				+ "}\n";
	}
}
