package filters;

import android.content.Context;

/**
 * Same quadrant-pattern mapping as FourTextureFilter with fewer dark strokes: luminance above 0.65
 * is left plain white, and the lower bands start lower, so only the deepest shadows reach the
 * darkest quadrant.
 * The pattern bitmap, its texture and the slots are handled as in FourTextureFilterNoBlack.
 */
public class FourTextureFilterSparse extends FourTextureFilterNoBlack {

    public FourTextureFilterSparse(Context context, int resId, int plakes) {
        super(context, resId, plakes);
    }

    @Override
    protected String getFragmentShader() {
        // plakes must be nonzero, since scaling divides 1.0. Above 0.65 the output is white; then
        // 0.45 / 0.30 / 0.15 split the quadrants (0,0), (0.5,0), (0,0.5) and (0.5,0.5).
        return "precision mediump float;\n"+
                "uniform sampler2D u_Texture0;\n"+
                "uniform sampler2D u_Texture1;\n"+
                "varying vec2 v_TexCoord;\n"+
                "const float scaling ="+plakes+";\n"+
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"+
                "void main()\n"+
                "{\n"+
                "vec3 color;\n"+
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"+
                "float gray = dot(sample4, W);\n"+
                "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n"+
                "if(gray > 0.65)\n"+
                "color = vec3(1.0);\n"+
                "else if(gray > 0.45)\n"+
                "color= texture2D(u_Texture1, modi).rgb;\n"+
                "else if (gray > 0.30)\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"+
                "else if (gray > 0.15)\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"+
                "else\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"+
                "gl_FragColor = vec4(color, 1.0);\n"+
                "}\n";
    }
}
