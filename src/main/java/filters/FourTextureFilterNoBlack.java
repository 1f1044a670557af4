/*
 * Renders a two-input pattern shader: each source pixel's luminance picks one of four quadrants of
 * a pattern image, and that quadrant is tiled across the output. The constructor loads the pattern
 * bitmap, from TextureCache when it is there. newTextureReady uploads it once to a GL texture and
 * feeds it as the second input beside each incoming frame. getFragmentShader bakes the tile count
 * into the shader source, and destroy frees the texture.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.example.darshan.cartoonphotoeditor.utils.TextureCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FourTextureFilterNoBlack extends MultiInputFilter{

    String shader;
    private int textureid;
    private Bitmap textureBitmap;
    /**
     * Number of pattern tiles along each texture axis. It is kept as a float so that string
     * concatenation gives a literal like 4.0, which GLSL ES needs for a float constant.
     */
    float plakes ;

    public FourTextureFilterNoBlack(Context context, int resId, int plakes) {
        super( 2);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Without density scaling the pattern keeps its stored pixel size on every screen. RGB_565
        // drops alpha, which the shader never reads.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;


        // A cache hit under resId skips decoding; on a miss the decoded bitmap is stored for later
        // instances.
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
        // GL_NONE (0) means no texture exists, so resetting it lets newTextureReady upload the
        // pattern again if the filter renders after destroy.
        if( textureid != GLES20.GL_NONE ) {
            GLES20.glDeleteTextures( 1, new int[]{ textureid }, 0 );
            textureid = GLES20.GL_NONE;
        }
    }

    @Override
    protected String getFragmentShader() {
    	
        // modi maps each coordinate into [0, 0.5). With scaling 4 and x 0.3: mod(0.3, 0.25) is
        // 0.05, times 4 is 0.2, halved is 0.1, so a quadrant repeats four times per axis. Gray
        // above 0.75 samples the quadrant at offset (0, 0), above 0.5 the one at (0.5, 0), above
        // 0.25 the one at (0, 0.5), and anything darker the one at (0.5, 0.5). For example, gray
        // 0.6 reads at modi + (0.5, 0).
        String shader = "precision highp float;\n"+
                                 "uniform sampler2D u_Texture0;\n"+
                                 "uniform sampler2D u_Texture1;\n"+
                                 "uniform sampler2D u_Texture2;\n"+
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
                                 "gl_FragColor = vec4(color, 1.0);\n"+
                                 "}\n";
         return shader;
   
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean isNew) {
        // Rebinds the slots when fewer than two are registered or the source has changed. The
        // incoming frame goes to slot 0, and this filter, which supplies the pattern, goes to slot
        // 1.
        if( filterLocations.size() < 2 || !source.equals( filterLocations.get( 0 )) ) {
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }
        // The pattern is uploaded on the first frame, while GL calls are being made, and is reused
        // until destroy.
        if (textureid == GLES20.GL_NONE) {
            textureid = ImageHelper.bitmapToTexture( textureBitmap );
        }
        // Both inputs are reported on each call: first the pattern under this filter's own slot,
        // then the frame under its source's slot.
        super.newTextureReady(textureid, this, isNew);
        super.newTextureReady(texture, source, isNew);
    }

  

    
   
}
