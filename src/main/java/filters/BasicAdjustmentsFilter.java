/*
 * Applies saturation, brightness and contrast to one input texture in a single fragment shader
 * pass. setParameter maps slider-style values to shader values, and getParameter maps them back.
 * The stored floats are looked up as uniforms once the program is built, then uploaded on every
 * draw. The defaults of 0, 1 and 1 leave RGB unchanged.
 */
package filters;

import android.opengl.GLES20;

import effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;

public class BasicAdjustmentsFilter extends BasicFilter{

    private static final String UNIFORM_SATURATION = "u_Saturation";
    private static final String UNIFORM_CONTRAST = "u_Contrast";
    private static final String UNIFORM_BRIGHTNESS = "u_Brightness";

    private int saturationHandle;
    private int contrastHandle;
    private int brightnessHandle;

    /**
     * These hold shader-space values, not slider values; the direct setters below store their
     * arguments without any mapping.
     */
    private float brightness   = 0.0f;
    private float contrast     = 1.0f;
    private float saturation = 1.0f;


    public BasicAdjustmentsFilter(){
        super();
    }

    @Override
    public void destroy(){
        super.destroy();
    }

    @Override
    protected void initShaderHandles(){
        super.initShaderHandles();
        saturationHandle = GLES20.glGetUniformLocation(programHandle,UNIFORM_SATURATION);
        contrastHandle = GLES20.glGetUniformLocation(programHandle,UNIFORM_CONTRAST);
        brightnessHandle = GLES20.glGetUniformLocation(programHandle,UNIFORM_BRIGHTNESS);
    }

    @Override
    protected void passShaderValues(){
        super.passShaderValues();
        GLES20.glUniform1f(saturationHandle,saturation);
        GLES20.glUniform1f(contrastHandle,contrast);
        GLES20.glUniform1f(brightnessHandle,brightness);
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public void setParameter(String name,float value){
        if(name.equals(MyEffect.BRIGHTNESS)){
            brightness = 0.06f*value-0.3f;
        }
        if(name.equals(MyEffect.SATURATION)){
            // Slider 10 maps to 1.0, which leaves colour unchanged; slider 0 maps to fully grey.
            saturation = 0.1f*value;

        }
        if(name.equals(MyEffect.CONTRAST)){
            // Slider 5 gives contrast 1.25; the neutral value 1.0 corresponds to a slider of about
            // 3.33.
            contrast = value*0.15f+0.5f;

        }
    }
    @Override
    public float getParameter(String name){
        if(name.equals(MyEffect.BRIGHTNESS)){
            return (brightness+0.3f)/0.06f;
        }
        else if(name.equals(MyEffect.SATURATION)){
            return saturation/0.1f;
        }
        else if(name.equals(MyEffect.CONTRAST)){
            return (contrast-0.5f)/0.15f;
        }
        return 0.0f;
    }

    @Override
    protected String getFragmentShader(){
        // Saturation mixes each pixel toward its luminance grey, and the step is skipped when
        // saturation is exactly 1.0. Brightness is added to each channel. Contrast scales each
        // channel's distance from 0.5, so with contrast 1.25 a channel of 0.7 becomes 0.75.
        return	"precision mediump float;\n"
                +"uniform sampler2D u_Texture0;\n"
                +"uniform float u_Saturation;\n"
                +"uniform float u_Contrast;\n"
                +"uniform float u_Brightness;\n"
                +"const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n"
                +"varying vec2 v_TexCoord;\n"
                +"void main(){\n"
                +"  vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n"
                +"  if (u_Saturation != 1.0)\n"
                +"  {\n"
                +"   float luminance = dot(lutColor.rgb, luminanceWeighting);\n"
                +"   vec3 greyScaleColor = vec3(luminance);\n"
                +"   lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n"
                +"  }\n"
                +"  vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 1);\n"
                +"  lutColor = lutColor + br;\n"
                +"  gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n"
                +"}\n";
    }

}
