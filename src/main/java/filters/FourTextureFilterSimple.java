package filters;

import android.content.Context;

/**
 * Untiled quadrant-pattern filter, like FourTextureFilterCoal: texture coordinates are halved so
 * each quadrant spans the whole image. Slot 0 is the image and slot 1 the pattern atlas.
 * The pattern bitmap, its texture and the slots are handled as in FourTextureFilterCoal.
 */
public class FourTextureFilterSimple extends FourTextureFilterCoal {

    public FourTextureFilterSimple(Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected String getFragmentShader() {
        // Grey above 0.75 uses top-left, 0.50-0.75 right, 0.25-0.50 lower-left and the rest
        // lower-right. For example, grey 0.6 at (0.2,0.4) samples (0.6,0.2).
        return "precision mediump float;\n"+
                "uniform sampler2D u_Texture0;\n"+
                "uniform sampler2D u_Texture1;\n"+
                "varying vec2 v_TexCoord;\n"+
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"+
                "void main()\n"+
                "{\n"+
                "vec3 color;\n"+
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"+
                "float gray = dot(sample4, W);\n"+
                "vec2 modi = vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0);\n"+
                "if(gray > 0.75)\n"+
                "color= texture2D(u_Texture1, modi).rgb;\n"+
                "else if (gray > 0.50)\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"+
                "else if (gray > 0.25)\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"+
                "else\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"+
                "gl_FragColor = vec4(color, 1.0);\n"+
                "}\n";
    }
}
