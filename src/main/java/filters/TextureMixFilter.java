package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.example.darshan.cartoonphotoeditor.utils.TextureCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * Two-input filter that keeps the image (slot 0) and mixes it with the whole pattern bitmap
 * (slot 1) tiled over it, so the picture takes on the pattern's grain.
 */
public class TextureMixFilter extends MultiInputFilter {

    private int textureid;
    private Bitmap textureBitmap;
    float plakes;

    public TextureMixFilter(Context context, int resId, int plakes) {
        super(2);
        // Keeps the pattern at its stored pixel size whatever the screen density. A bitmap already
        // in the cache for resId is reused as it is.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        textureBitmap = TextureCache.getCache().getBitmapFromMemCache(resId);
        if (textureBitmap == null) {
            textureBitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            TextureCache.getCache().addBitmapToMemoryCache(resId, textureBitmap);
        }
        this.plakes = plakes;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Reset to GL_NONE so a second destroy does nothing and a later frame uploads again.
        if( textureid != GLES20.GL_NONE ) {
            GLES20.glDeleteTextures( 1, new int[]{ textureid }, 0 );
            textureid = GLES20.GL_NONE;
        }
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

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isNew) {
        // Slot 0 must be the image source and slot 1 this filter, which carries the pattern.
        // Registration is rebuilt on a new source.
        if( filterLocations.size() < 2 || !source.equals( filterLocations.get( 0 )) ) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }
        // Uploaded on the first frame and kept until destroy.
        if (textureid == GLES20.GL_NONE) {
            textureid = ImageHelper.bitmapToTexture( textureBitmap );
        }
        // The pattern is fed in as this filter's own output for slot 1, then the image for slot 0.
        super.newTextureReady(textureid, this, isNew);
        super.newTextureReady(texture, source, isNew);
    }

}
