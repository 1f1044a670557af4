package filters;

import android.content.Context;

/**
 * Two-input filter that replaces each pixel with a texel from one of four quadrants of a tiled
 * pattern bitmap, choosing the quadrant by the pixel's luminance. Unlike FourTextureFilterNoBlack,
 * the darkest band also shades the darkest quadrant down toward black as the input darkens.
 * The pattern bitmap, its texture and the slots are handled as in FourTextureFilterNoBlack.
 */
public class FourTextureFilter extends FourTextureFilterNoBlack {

    public FourTextureFilter(Context context, int resId, int plakes) {
        super(context, resId, plakes);
    }

    @Override
    protected String getFragmentShader() {
        // plakes must be nonzero, since scaling divides 1.0. modi maps each 1/scaling tile onto
        // 0..0.5. Luminance above 0.75 uses the quadrant at offset (0,0), and 0.25 or less uses
        // (0.5,0.5) scaled by 0.5+2*gray: half its brightness for black, unchanged at 0.25.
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
                "if(gray > 0.75)\n"+
                "color= texture2D(u_Texture1, modi).rgb;\n"+
                "else if (gray > 0.50)\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"+
                "else if (gray > 0.25)\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"+
                "else\n"+
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb * (0.5 + 2.0*gray);\n"+
                "gl_FragColor = vec4(color, 1.0);\n"+
                "}\n";
    }
}
