package filters;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * One-input sketch: Sobel edges of the luminance drawn as dark lines on white. Flat areas come out
 * white, so colour-burning it into an image darkens only the edges.
 */
public class RangeSketchFilter extends BasicFilter {

    private static final String UNIFORM_TEXELWIDTH = "u_TexelWidth";
    private static final String UNIFORM_TEXELHEIGHT = "u_TexelHeight";

    private int texelWidthHandle;
    private int texelHeightHandle;

    public RangeSketchFilter() {
        super();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        texelWidthHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELWIDTH);
        texelHeightHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELHEIGHT);
    }

    /**
     * One texel is one pixel of the current render size, which follows the source.
     */
    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(texelWidthHandle, 1.0f / getWidth());
        GLES20.glUniform1f(texelHeightHandle, 1.0f / getHeight());
    }

    /**
     * Sobel over the 3x3 neighbourhood of luminance. The output is 1 - |gradient|, clamped: a
     * flat area gives white, and a black-to-white step gives a gradient of 4, so full black.
     */
    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform float u_TexelWidth;\n"
                + "uniform float u_TexelHeight;\n"
                + "varying vec2 v_TexCoord;\n"
                + "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "float lum(float dx, float dy) {\n"
                + "  return dot(texture2D(u_Texture0, v_TexCoord + vec2(dx * u_TexelWidth, dy * u_TexelHeight)).rgb, W);\n"
                + "}\n"
                + "void main() {\n"
                + "  float tl = lum(-1.0, -1.0);\n"
                + "  float t  = lum( 0.0, -1.0);\n"
                + "  float tr = lum( 1.0, -1.0);\n"
                + "  float l  = lum(-1.0,  0.0);\n"
                + "  float r  = lum( 1.0,  0.0);\n"
                + "  float bl = lum(-1.0,  1.0);\n"
                + "  float b  = lum( 0.0,  1.0);\n"
                + "  float br = lum( 1.0,  1.0);\n"
                + "  float h = (tr + 2.0 * r + br) - (tl + 2.0 * l + bl);\n"
                + "  float v = (bl + 2.0 * b + br) - (tl + 2.0 * t + tr);\n"
                + "  float edge = 1.0 - clamp(length(vec2(h, v)), 0.0, 1.0);\n"
                + "  gl_FragColor = vec4(vec3(edge), 1.0);\n"
                + "}\n";
    }
}
