package filters;

import android.content.Context;

/**
 * Two-input filter that keeps the image (slot 0) and mixes it with the whole pattern bitmap
 * (slot 1) tiled over it, so the picture takes on the pattern's grain.
 * The pattern bitmap, its texture and the slots are handled as in FourTextureFilterNoBlack.
 */
public class TextureMixFilter extends FourTextureFilterNoBlack {

    public TextureMixFilter(Context context, int resId, int plakes) {
        super(context, resId, plakes);
    }

    @Override
    protected String getFragmentShader() {
        // plakes must be nonzero, since scaling divides 1.0. modi maps each 1/scaling tile onto the
        // whole pattern (0..1). The image is half kept and half multiplied by the pattern, so a
        // white texel leaves it unchanged and a black one halves it.
        return "precision mediump float;\n"+
                "uniform sampler2D u_Texture0;\n"+
                "uniform sampler2D u_Texture1;\n"+
                "varying vec2 v_TexCoord;\n"+
                "const float scaling ="+plakes+";\n"+
                "void main()\n"+
                "{\n"+
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"+
                "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling;\n"+
                "vec3 pattern = texture2D(u_Texture1, modi).rgb;\n"+
                "vec3 color = mix(sample4, sample4 * pattern, 0.5);\n"+
                "gl_FragColor = vec4(color, 1.0);\n"+
                "}\n";
    }
}
