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
 * Same quadrant-pattern mapping as FourTextureFilter with fewer dark strokes: luminance above 0.65
 * is left plain white, and the lower bands start lower, so only the deepest shadows reach the
 * darkest quadrant.
 */
public class FourTextureFilterSparse extends MultiInputFilter {

    private int textureid;
    private Bitmap textureBitmap;
    float plakes;

    public FourTextureFilterSparse(Context context, int resId, int plakes) {
        super(2);
        // Keeps the pattern at its stored pixel size whatever the screen density, so its quadrant
        // layout is preserved. A bitmap already in the cache for resId is reused as it is.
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
