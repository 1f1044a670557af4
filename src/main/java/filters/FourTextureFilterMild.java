package filters;

import android.content.Context;

/**
 * Same quadrant-pattern mapping as FourTextureFilterNoBlack, with every stroke lightened by a 40%
 * mix toward white.
 * The pattern bitmap, its texture and the slots are handled as in FourTextureFilterNoBlack.
 */
public class FourTextureFilterMild extends FourTextureFilterNoBlack {

    public FourTextureFilterMild(Context context, int resId, int plakes) {
        super(context, resId, plakes);
    }

    @Override
    protected String getFragmentShader() {
        // plakes must be nonzero, since scaling divides 1.0. The bands are 0.75 / 0.50 / 0.25 as in
        // FourTextureFilterNoBlack; a pattern texel of 0 comes out as 0.4.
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
                "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"+
                "color = mix(color, vec3(1.0), 0.4);\n"+
                "gl_FragColor = vec4(color, 1.0);\n"+
                "}\n";
    }
}
