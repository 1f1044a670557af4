// GPU stand-in (test class path only): Robolectric runs this app's OpenGL ES 2.0 on Mesa through LWJGL.
package gles;

import android.opengl.GLES20;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import org.lwjgl.system.MemoryUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Forwards android.opengl.GLES20 to a real OpenGL ES 2.0 (Mesa llvmpipe) through LWJGL, with
 * the context made current on the calling thread first. callNativeMethodsByDefault: a GLES20
 * method not forwarded here throws UnsatisfiedLinkError instead of silently doing nothing.
 */
@Implements(value = GLES20.class, callNativeMethodsByDefault = true)
public class LwjglShadowGLES20 {
  /** GL's default pack/unpack row alignment; the app never changes it. */
  private static final int ALIGNMENT = 4;

  /** LWJGL's GLES20 under a name that does not clash with android.opengl.GLES20. */
  private static final class GL extends org.lwjgl.opengles.GLES20 {
    private GL() {}
  }

  private static void current() {
    GlesContext.makeCurrent();
  }

  /** GLES20's static initializer calls this native; nothing to register here. */
  @Implementation protected static void _nativeClassInit() {}

  // ---- shaders and programs ----
  @Implementation protected static int glCreateShader(int type) {
    current(); return GL.glCreateShader(type); }
  @Implementation protected static void glShaderSource(int shader, String source) {
    current(); GL.glShaderSource(shader, source); }
  @Implementation protected static void glCompileShader(int shader) {
    current(); GL.glCompileShader(shader); }
  @Implementation protected static void glGetShaderiv(int shader, int pname, int[] p, int off) {
    // An off outside p gives ArrayIndexOutOfBoundsException here, unlike Android, which throws
    // IllegalArgumentException when fewer than one element remains after offset.
    current(); p[off] = GL.glGetShaderi(shader, pname); }
  @Implementation protected static String glGetShaderInfoLog(int shader) {
    current(); return GL.glGetShaderInfoLog(shader); }
  @Implementation protected static void glDeleteShader(int shader) {
    current(); GL.glDeleteShader(shader); }
  @Implementation protected static int glCreateProgram() {
    current(); return GL.glCreateProgram(); }
  @Implementation protected static void glAttachShader(int program, int shader) {
    current(); GL.glAttachShader(program, shader); }
  @Implementation protected static void glBindAttribLocation(int program, int index, String name) {
    current(); GL.glBindAttribLocation(program, index, name); }
  @Implementation protected static void glLinkProgram(int program) {
    current(); GL.glLinkProgram(program); }
  @Implementation protected static void glGetProgramiv(int program, int pname, int[] p, int off) {
    // An off outside p gives ArrayIndexOutOfBoundsException here, unlike Android, which throws
    // IllegalArgumentException for it.
    current(); p[off] = GL.glGetProgrami(program, pname); }
  @Implementation protected static String glGetProgramInfoLog(int program) {
    current(); return GL.glGetProgramInfoLog(program); }
  @Implementation protected static void glUseProgram(int program) {
    current(); GL.glUseProgram(program); }
  @Implementation protected static void glDeleteProgram(int program) {
    current(); GL.glDeleteProgram(program); }
  @Implementation protected static int glGetUniformLocation(int program, String name) {
    current(); return GL.glGetUniformLocation(program, name); }

  // ---- uniforms; Android's (count, array, offset) forms hand LWJGL the slice ----
  @Implementation protected static void glUniform1i(int loc, int x) {
    current(); GL.glUniform1i(loc, x); }
  @Implementation protected static void glUniform1f(int loc, float x) {
    current(); GL.glUniform1f(loc, x); }
  @Implementation protected static void glUniform2f(int loc, float x, float y) {
    current(); GL.glUniform2f(loc, x, y); }
  @Implementation protected static void glUniform3f(int loc, float x, float y, float z) {
    current(); GL.glUniform3f(loc, x, y, z); }
  @Implementation protected static void glUniformMatrix4fv(
      int loc, int count, boolean transpose, float[] v, int off) {
    current(); GL.glUniformMatrix4fv(loc, transpose, slice(v, off, 16 * count)); }

  // ---- vertex attributes: client-side arrays, read at draw time from the app's buffer ----
  /** Android's own Java wrapper (it calls the private glVertexAttribPointerBounds). */
  @Implementation protected static void glVertexAttribPointer(
      int index, int size, int type, boolean normalized, int stride, Buffer ptr) {
    current();
    if (!ptr.isDirect()) {
      throw new IllegalArgumentException("Must use a native order direct Buffer");
    }
    // memAddress() counts from position(), as Android's JNI does.
    GL.nglVertexAttribPointer(index, size, type, normalized, stride, MemoryUtil.memAddress(ptr));
  }
  @Implementation protected static void glEnableVertexAttribArray(int index) {
    current(); GL.glEnableVertexAttribArray(index); }

  // ---- object names, (n, int[], offset) forms ----
  @Implementation protected static void glGenTextures(int n, int[] names, int off) {
    // A negative n gives NegativeArraySizeException, and too short an array gives
    // ArrayIndexOutOfBoundsException from arraycopy after GL has already made the names, unlike
    // Android, which throws IllegalArgumentException before calling GL.
    current(); int[] t = new int[n]; GL.glGenTextures(t); System.arraycopy(t, 0, names, off, n); }
  @Implementation protected static void glGenFramebuffers(int n, int[] names, int off) {
    current(); int[] t = new int[n]; GL.glGenFramebuffers(t); System.arraycopy(t, 0, names, off, n); }
  @Implementation protected static void glDeleteTextures(int n, int[] names, int off) {
    // If off + n runs past the array, copyOfRange pads with zeros and GL ignores name 0, so this
    // stub deletes what it can and does not throw, unlike Android, which throws
    // IllegalArgumentException when length - offset < n.
    current(); GL.glDeleteTextures(Arrays.copyOfRange(names, off, off + n)); }
  @Implementation protected static void glDeleteFramebuffers(int n, int[] names, int off) {
    // Same padding with zeros as for textures when off + n runs past the array, where Android
    // throws IllegalArgumentException.
    current(); GL.glDeleteFramebuffers(Arrays.copyOfRange(names, off, off + n)); }

  // ---- textures ----
  @Implementation protected static void glActiveTexture(int unit) {
    current(); GL.glActiveTexture(unit); }
  @Implementation protected static void glBindTexture(int target, int texture) {
    current(); GL.glBindTexture(target, texture); }
  @Implementation protected static void glTexParameteri(int target, int pname, int param) {
    current(); GL.glTexParameteri(target, pname, param); }
  @Implementation protected static void glTexImage2D(int target, int level, int internalformat,
      int w, int h, int border, int format, int type, Buffer pixels) {
    current();
    if (pixels == null) { // allocate only, e.g. a render-target texture
      GL.nglTexImage2D(target, level, internalformat, w, h, border, format, type, 0L);
      return;
    }
    checkSize(pixels, w, h, format, type, ALIGNMENT);
    Buffer d = direct(pixels);
    try {
      GL.nglTexImage2D(target, level, internalformat, w, h, border, format, type,
          MemoryUtil.memAddress(d));
    } finally {
      release(pixels, d, false);
    }
  }

  // ---- framebuffers and renderbuffers ----
  @Implementation protected static void glBindFramebuffer(int target, int fb) {
    current(); GL.glBindFramebuffer(target, fb); }
  @Implementation protected static void glFramebufferTexture2D(
      int target, int attachment, int textarget, int texture, int level) {
    current(); GL.glFramebufferTexture2D(target, attachment, textarget, texture, level); }

  // ---- drawing, state, read-back ----
  @Implementation protected static void glViewport(int x, int y, int w, int h) {
    current(); GL.glViewport(x, y, w, h); }
  @Implementation protected static void glClearColor(float r, float g, float b, float a) {
    current(); GL.glClearColor(r, g, b, a); }
  @Implementation protected static void glClear(int mask) {
    current(); GL.glClear(mask); }
  @Implementation protected static void glDrawArrays(int mode, int first, int count) {
    current(); GL.glDrawArrays(mode, first, count); }
  /** Single-valued queries only (the app asks for GL_FRAMEBUFFER_BINDING). */
  @Implementation protected static void glGetIntegerv(int pname, int[] params, int off) {
    current(); params[off] = GL.glGetInteger(pname); }
  @Implementation protected static void glReadPixels(
      int x, int y, int w, int h, int format, int type, Buffer pixels) {
    current();
    checkSize(pixels, w, h, format, type, ALIGNMENT);
    Buffer d = direct(pixels);
    try {
      GL.nglReadPixels(x, y, w, h, format, type, MemoryUtil.memAddress(d));
    } finally {
      release(pixels, d, true);
    }
  }

  // ---- helpers ----
  private static float[] slice(float[] v, int off, int len) {
    if (off < 0 || v.length - off < len) {
      throw new IllegalArgumentException("length - offset < count*size < needed");
    }
    return Arrays.copyOfRange(v, off, off + len);
  }

  /** Native code would write past a too-small buffer and crash the JVM: refuse it here. */
  private static void checkSize(Buffer b, int w, int h, int format, int type, int alignment) {
    int channels = switch (format) {
      case GLES20.GL_RGBA -> 4;
      case GLES20.GL_RGB -> 3;
      case GLES20.GL_LUMINANCE_ALPHA -> 2;
      default -> 1; // GL_ALPHA, GL_LUMINANCE
    };
    int pixel = switch (type) {
      case GLES20.GL_UNSIGNED_BYTE -> channels;
      case GLES20.GL_FLOAT -> 4 * channels;
      default -> 2; // GL_UNSIGNED_SHORT_5_6_5, _4_4_4_4, _5_5_5_1
    };
    long row = (long) w * pixel;
    long needed = w <= 0 || h <= 0 ? 0 : (h - 1) * ((row + alignment - 1) / alignment * alignment) + row;
    long have = (long) b.remaining() * elementSize(b);
    if (have < needed) {
      throw new IllegalArgumentException("remaining() < needed: " + have + " < " + needed + " bytes");
    }
  }

  private static int elementSize(Buffer b) {
    return b instanceof ByteBuffer ? 1 : b instanceof ShortBuffer ? 2 : 4;
  }

  /** LWJGL reads and writes native memory only: array-backed buffers go through a copy. */
  private static Buffer direct(Buffer b) {
    if (b.isDirect()) {
      return b;
    }
    ByteBuffer copy = MemoryUtil.memAlloc(b.remaining() * elementSize(b));
    if (b instanceof ByteBuffer bb) {
      copy.put(bb.duplicate());
    } else if (b instanceof ShortBuffer sb) {
      copy.order(sb.order()).asShortBuffer().put(sb.duplicate()); // same bytes as the original
    } else if (b instanceof IntBuffer ib) {
      copy.order(ib.order()).asIntBuffer().put(ib.duplicate());
    } else if (b instanceof FloatBuffer fb) {
      copy.order(fb.order()).asFloatBuffer().put(fb.duplicate());
    } else {
      MemoryUtil.memFree(copy);
      throw new IllegalArgumentException("unsupported non-direct buffer " + b.getClass());
    }
    return copy.clear();
  }

  private static void release(Buffer original, Buffer direct, boolean copyBack) {
    if (direct == original) {
      return;
    }
    ByteBuffer d = (ByteBuffer) direct;
    if (copyBack) { // positions stay put, as with Android's glReadPixels
      if (original instanceof ByteBuffer bb) {
        bb.duplicate().put(d);
      } else if (original instanceof ShortBuffer sb) {
        sb.duplicate().put(d.order(sb.order()).asShortBuffer());
      } else if (original instanceof IntBuffer ib) {
        ib.duplicate().put(d.order(ib.order()).asIntBuffer());
      } else if (original instanceof FloatBuffer fb) {
        fb.duplicate().put(d.order(fb.order()).asFloatBuffer());
      }
    }
    MemoryUtil.memFree(d);
  }
}
