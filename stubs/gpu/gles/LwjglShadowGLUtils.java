// GPU stand-in (test class path only): Robolectric runs this app's OpenGL ES 2.0 on Mesa through LWJGL.
package gles;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GPU stand-in (test only): GLUtils.texImage2D for bitmaps, uploaded as RGBA
 * through the forwarded GLES20.
 */
@Implements(GLUtils.class)
public class LwjglShadowGLUtils {

  @Implementation
  protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
    GLES20.glTexImage2D(target, level, GLES20.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(),
        border, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba(bitmap));
  }

  private static ByteBuffer rgba(Bitmap bitmap) {
    if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) { // e.g. RGB_565 patterns: as RGBA
      bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
    ByteBuffer pixels =
        ByteBuffer.allocateDirect(bitmap.getByteCount()).order(ByteOrder.nativeOrder());
    bitmap.copyPixelsToBuffer(pixels); // R,G,B,A (premultiplied) as on a device
    return pixels.rewind();
  }
}
