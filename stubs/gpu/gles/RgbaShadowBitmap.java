// GPU stand-in (test class path only): Robolectric runs this app's OpenGL ES 2.0 on Mesa through LWJGL.
package gles;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.ShadowPicker;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Robolectric's (LEGACY graphics) Bitmap writes each pixel as an ARGB int in the buffer's byte
 * order; a device keeps premultiplied R,G,B,A bytes, which is what glTexImage2D(GL_RGBA) reads and
 * glReadPixels(GL_RGBA) writes. This gives raw pixel buffers as on a device.
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false, shadowPicker = RgbaShadowBitmap.Picker.class)
public class RgbaShadowBitmap extends ShadowLegacyBitmap {

  /** Replaces Robolectric's own picker for Bitmap, so that this shadow is the one used. */
  public static final class Picker implements ShadowPicker<ShadowLegacyBitmap> {
    @Override
    public Class<? extends ShadowLegacyBitmap> pickShadowClass() {
      return RgbaShadowBitmap.class;
    }
  }

  @Implementation
  @Override
  protected void copyPixelsToBuffer(Buffer dst) {
    int w = realBitmap.getWidth();
    int h = realBitmap.getHeight();
    int[] colors = new int[w * h];
    realBitmap.getPixels(colors, 0, w, 0, 0, w, h);
    ByteBuffer rgba = ByteBuffer.allocate(colors.length * 4);
    for (int c : colors) {
      int a = c >>> 24;
      rgba.put(premul(c >> 16, a)).put(premul(c >> 8, a))
          .put(premul(c, a)).put((byte) a);
    }
    rgba.flip();
    if (dst instanceof ByteBuffer b) {
      b.put(rgba);
    } else if (dst instanceof IntBuffer b) {
      b.put(rgba.order(b.order()).asIntBuffer());
    } else {
      throw new UnsupportedOperationException("copyPixelsToBuffer: " + dst.getClass());
    }
  }

  /**
   * Quarter turns and flips (a matrix of 0 and +-1) move pixels as on a device; LEGACY gives
   * such a bitmap no pixels. Other matrices are left to Robolectric.
   */
  @Implementation
  protected static Bitmap createBitmap(
      Bitmap src, int x, int y, int w, int h, Matrix m, boolean filter) {
    float[] v = new float[9];
    new Matrix(m).getValues(v);
    for (int i : new int[] {0, 1, 3, 4}) {
      if (Math.abs(v[i] - Math.round(v[i])) > 1e-4 || Math.abs(v[i]) > 1.5) {
        return ShadowLegacyBitmap.createBitmap(src, x, y, w, h, m, filter);
      }
      v[i] = Math.round(v[i]); // cos(90 degrees) comes out as 6e-17
    }
    int[] in = new int[w * h];
    src.getPixels(in, 0, w, x, y, w, h);
    boolean swap = v[0] == 0;
    int dw = swap ? h : w;
    int dh = swap ? w : h;
    float minX = Math.min(0, v[0] * w) + Math.min(0, v[1] * h);
    float minY = Math.min(0, v[3] * w) + Math.min(0, v[4] * h);
    int[] out = new int[w * h];
    for (int j = 0; j < h; j++) {
      for (int i = 0; i < w; i++) {
        float sx = i + 0.5f;
        float sy = j + 0.5f;
        int di = (int) Math.floor(v[0] * sx + v[1] * sy - minX);
        int dj = (int) Math.floor(v[3] * sx + v[4] * sy - minY);
        out[dj * dw + di] = in[j * w + i];
      }
    }
    Bitmap turned = Bitmap.createBitmap(dw, dh, src.getConfig());
    turned.setPixels(out, 0, dw, 0, 0, dw, dh);
    return turned;
  }

  private static byte premul(int channel, int alpha) {
    return (byte) (((channel & 0xFF) * alpha + 127) / 255);
  }

  @Implementation
  @Override
  protected void copyPixelsFromBuffer(Buffer src) {
    int w = realBitmap.getWidth();
    int h = realBitmap.getHeight();
    ByteBuffer rgba = ByteBuffer.allocate(w * h * 4);
    if (src instanceof ByteBuffer b) {
      ByteBuffer slice = b.duplicate();
      slice.limit(slice.position() + rgba.capacity());
      rgba.put(slice);
      b.position(b.position() + rgba.capacity());
    } else if (src instanceof IntBuffer b) {
      IntBuffer slice = b.duplicate();
      slice.limit(slice.position() + w * h);
      rgba.order(b.order()).asIntBuffer().put(slice);
      b.position(b.position() + w * h);
    } else {
      throw new UnsupportedOperationException("copyPixelsFromBuffer: " + src.getClass());
    }
    int[] colors = new int[w * h];
    for (int i = 0; i < colors.length; i++) {
      int a = rgba.get(4 * i + 3) & 0xFF;
      int r = a == 0 ? 0 : Math.min(255, (rgba.get(4 * i) & 0xFF) * 255 / a);
      int g = a == 0 ? 0 : Math.min(255, (rgba.get(4 * i + 1) & 0xFF) * 255 / a);
      int bl = a == 0 ? 0 : Math.min(255, (rgba.get(4 * i + 2) & 0xFF) * 255 / a);
      colors[i] = a << 24 | r << 16 | g << 8 | bl;
    }
    realBitmap.setPixels(colors, 0, w, 0, 0, w, h);
  }
}
