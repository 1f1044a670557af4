// A small replacement, written for this app, of the outside image-processing framework's monochrome filter.
package project.android.imageprocessing.filter.colour;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Turns the picture into one tone of the given colour (channels 0..1): the grey of each pixel is
 * overlaid with the colour, so mid-grey 0.5 keeps the grey, lower values darken it and higher
 * lighten it. Intensity mixes the result with the original (1 is fully toned).
 */
public class MonochromeFilter extends BasicFilter {

	private float[] colour;
	private final float intensity;
	private int colourHandle;

	public MonochromeFilter(float[] colour, float intensity) {
		this.colour = colour;
		this.intensity = intensity;
	}

	public void setColorls(float r, float g, float b) {
		colour = new float[] {r, g, b};
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		colourHandle = GLES20.glGetUniformLocation(programHandle, "u_Colour");
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform3f(colourHandle, colour[0], colour[1], colour[2]);
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform vec3 u_Colour;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main(){\n"
				+ "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n"
				+ "  float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
				+ "  vec3 toned = l < 0.5 ? 2.0 * l * u_Colour : 1.0 - 2.0 * (1.0 - l) * (1.0 - u_Colour);\n"
				+ "  gl_FragColor = vec4(mix(c.rgb, toned, " + intensity + "), c.a);\n"
				+ "}\n";
	}
}
