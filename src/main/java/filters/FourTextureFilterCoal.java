/*
 * Replaces each pixel with a tile from a 2x2 texture atlas, choosing the tile by the pixel's
 * luminance. The atlas bitmap is loaded in the constructor and shared through TextureCache by
 * resource id. It is uploaded as a GL texture on the first frame. On each frame the source texture
 * and the atlas are registered as inputs 0 and 1 and submitted to the base class.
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

public class FourTextureFilterCoal extends MultiInputFilter{

    private Bitmap textureBitmap;
    private int textureid;
    String shader;

    public FourTextureFilterCoal(Context context, int textureres){
        // There are two inputs: the incoming frame and the atlas.
        super(2);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;	// No pre-scaling
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // A cache hit reuses a bitmap already stored under the same resource id. On a miss the
        // bitmap is decoded unscaled in RGB_565 and then cached.
        textureBitmap = TextureCache.getCache().getBitmapFromMemCache(textureres);
        if(textureBitmap  == null) {
            textureBitmap = BitmapFactory.decodeResource(context.getResources(), textureres, options);
            TextureCache.getCache().addBitmapToMemoryCache(textureres, textureBitmap);
        }




    }

    @Override
    public void destroy(){
        super.destroy();

        // Zero means no texture exists; resetting the id to zero makes a later frame upload the
        // atlas again.
        if(textureid != 0){
            int[] textureIds = {textureid};
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureid = 0;
        }
    }

    @Override
    public void newTextureReady(int texture,GLTextureOutputRenderer source,boolean isNew){
        // Re-registers when fewer than two locations exist or when the frame comes from a
        // different source than before. This keeps the source at slot 0 and this filter, which
        // supplies the atlas, at slot 1.
        if (filterLocations.size() < 2 || !source.equals(filterLocations.get(0))){
            clearRegisteredFilterLocations();
            registerFilterLocation(source, 0);
            registerFilterLocation(this, 1);
        }

        // The upload happens here, on the first frame, rather than in the constructor.
        if(textureid == 0){
            textureid = ImageHelper.bitmapToTexture(textureBitmap);
        }

        // The atlas is submitted first, then the source frame.
        super.newTextureReady(textureid, this, isNew);
        super.newTextureReady(texture, source, isNew);
    }

    @Override
    protected String getFragmentShader(){
        // Halving the coordinates makes each tile cover the whole output. For example, gray 0.5
        // falls in the 0.40 to 0.60 band and samples the tile offset by 0.5 in x. Above 0.60 the
        // tile with no offset is used, and at or below 0.20 the tile offset in both axes is used.
        return  "precision mediump float;\n"
                + "uniform sampler2D u_Texture0;\n"
                + "uniform sampler2D u_Texture1;\n"
                +"uniform sampler2D u_Texture2;\n"
                + "varying vec2 v_TexCoord;\n" +

                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +

                "void main()\n" +
                "{\n" +
                "vec3 color;\n" +
                "vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
                + "float gray = dot(sample4, W);\n"
                + "if(gray > 1.0)\n"
                + "color = vec3(1.0);\n"
                + "else if (gray > 0.60)\n"
                + "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0)).rgb;\n"
                + "else if (gray > 0.40)\n"
                + "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0)).rgb;\n"
                + "else if (gray > 0.20)\n"
                + "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0 + 0.5)).rgb;\n"
                + "else\n"
                + "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"
                + "gl_FragColor = vec4(color, 1.0);\n"
                +"}\n";
    }

}
