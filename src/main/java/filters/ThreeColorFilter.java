/*
 * Recolours each pixel with one of three colours chosen by its luminance, giving a three-tone
 * posterised image. The colours are held as 0-255 RGB triples, passed to the fragment shader as
 * uniforms and divided by 255 there. passShaderValues relies on the uniform locations found in
 * initShaderHandles.
 */
package filters;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class ThreeColorFilter extends BasicFilter{
	
	/**
	 * These names are spliced into the shader source and also used for the location lookups, so
	 * the two always agree.
	 */
	private static final String UNIFORM_LIGHT_COLOUR = "u_LightColour";
	private static final String UNIFORM_MEDIUM_COLOUR = "u_MediumColour";
	private static final String UNIFORM_DARK_COLOUR = "u_DarkColour";
	
	private float[] lightColour, mediumColour, darkColour;
	private int lightColourHandle, mediumColourHandle, darkColourHandle;
	
	public ThreeColorFilter(){
		super();
		lightColour = new float[3];
		lightColour[0] = 255f;
		lightColour[1] = 255f;
		lightColour[2] = 255f;
		
		mediumColour = new float[3];
		mediumColour[0] = 215f;
		mediumColour[1] = 26f;
		mediumColour[2] = 33f;
		
		darkColour = new float[3];
		darkColour[0] = 1f;
		darkColour[1] = 48f;
		darkColour[2] = 76f;
	}
	
	/**
	 * The given arrays are stored, not copied, so the setters write into the caller's arrays; each
	 * needs at least three elements or passShaderValues indexes past its end.
	 */
	public ThreeColorFilter(float[] light, float[] medium, float[] dark){
		super();
		lightColour = light;
		mediumColour = medium;
		darkColour = dark;
	}
	
	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		lightColourHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_LIGHT_COLOUR);
		mediumColourHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_MEDIUM_COLOUR);
		darkColourHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_DARK_COLOUR);
	}
	
	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glUniform3f(lightColourHandle, lightColour[0], lightColour[1], lightColour[2]);
		GLES20.glUniform3f(mediumColourHandle, mediumColour[0], mediumColour[1], mediumColour[2]);
		GLES20.glUniform3f(darkColourHandle, darkColour[0], darkColour[1], darkColour[2]);
	}
	
	/**
	 * Values are kept on the 0-255 scale without clamping; the shader divides by 255, so 255
	 * becomes full intensity.
	 */
	public void setMedium(int r, int g, int b){
		mediumColour[0] = r;
		mediumColour[1] = g;
		mediumColour[2] = b;
	}
	
	public void setLight(int r, int g, int b){
		lightColour[0] = r;
		lightColour[1] = g;
		lightColour[2] = b;
	}
	
	public void setDark(int r, int g, int b){
		darkColour[0] = r;
		darkColour[1] = g;
		darkColour[2] = b;
	}
	
	/**
	 * Returns the live array, so changes made through it are picked up by passShaderValues.
	 */
	public float[] getLightColour(){
		return lightColour;
	}
	
	public float[] getMediumColour(){
		return mediumColour;
	}
	
	public float[] getDarkColour(){
		return darkColour;
	}
	
	
	@Override
	protected String getFragmentShader() {
		  // Luminance below 0.25 picks the dark colour, 0.25 up to 0.4 the medium one, and
		  // anything higher the light one; e.g. pure red (1,0,0) weighs 0.2125 and turns dark,
		  // while white weighs about 1.0 and turns light. Alpha is always 1.
		  return ""
		    + "precision mediump float;\n"
		    + "uniform sampler2D u_Texture0;\n"
		    + "varying vec2 v_TexCoord;\n"
		    + "uniform vec3 " + UNIFORM_LIGHT_COLOUR + ";\n"
		    + "uniform vec3 " + UNIFORM_MEDIUM_COLOUR + ";\n"
		    + "uniform vec3 " + UNIFORM_DARK_COLOUR + ";\n"
		    + "vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
		    + "void main(){\n"
		    + "   vec3 color = texture2D(u_Texture0,v_TexCoord).rgb;\n"
		    + "   float gray = dot(color, luminanceWeighting);\n"
		    + "   vec3 light = u_LightColour;\n"
		    + "   vec3 medium = u_MediumColour;\n"
		    + "   vec3 dark = u_DarkColour;\n"
		    + "if(gray < 0.25)\n"
		    + "color = vec3(dark[0]/255., dark[1]/255., dark[2]/255.);\n"
		    + "else if(gray >= 0.25 && gray < 0.4)\n"
		    + "color = vec3(medium[0]/255., medium[1]/255., medium[2]/255.);\n"
		    + "else \n"
		    + "color = vec3(light[0]/255., light[1]/255., light[2]/255.);\n"
		    + "gl_FragColor = vec4(color, 1.0);\n"
		    + "}\n";
	}

}
