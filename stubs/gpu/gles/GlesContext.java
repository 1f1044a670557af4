// GPU stand-in (test class path only): Robolectric runs this app's OpenGL ES 2.0 on Mesa through LWJGL.
package gles;

import static org.lwjgl.egl.EGL14.*;

import java.nio.IntBuffer;
import org.lwjgl.PointerBuffer;
import org.lwjgl.egl.EGL;
import org.lwjgl.opengles.GLES;
import org.lwjgl.opengles.GLESCapabilities;
import org.lwjgl.system.JNI;
import org.lwjgl.system.MemoryStack;

/**
 * One OpenGL ES 2.0 context on Mesa (llvmpipe) through EGL, with a pbuffer as framebuffer 0.
 * Created lazily by the first GL call and made current on whichever thread calls GL. An EGL
 * context can be current on one thread at a time: to move it, call {@link #release()} on the
 * thread that has it.
 */
public final class GlesContext {
  private static final int EGL_PLATFORM_SURFACELESS_MESA = 0x31DD;
  private static final String HINT = " (needs Mesa: apt-get install libegl1 libegl-mesa0"
      + " libgles2 libgl1-mesa-dri)";
  public static final int DEFAULT_WIDTH = 256;
  public static final int DEFAULT_HEIGHT = 256;

  private static long display = EGL_NO_DISPLAY;
  private static long config;
  private static long context = EGL_NO_CONTEXT;
  private static long surface = EGL_NO_SURFACE;
  private static int width;
  private static int height;
  private static GLESCapabilities caps;
  private static String platform;
  private static int generation;
  private static volatile Thread owner;

  private GlesContext() {}

  /** Makes the context current on the calling thread, creating it on first use. */
  public static void makeCurrent() {
    if (owner == Thread.currentThread()) {
      return;
    }
    synchronized (GlesContext.class) {
      if (context == EGL_NO_CONTEXT) {
        create(); // also makes it current here
      } else if (!eglMakeCurrent(display, surface, surface, context)) {
        throw new IllegalStateException(
            "eglMakeCurrent failed: " + eglError()
                + (owner != null ? " (context is current on thread '" + owner.getName()
                    + "'; call GlesContext.release() there first)" : ""));
      }
      GLES.setCapabilities(caps); // LWJGL keeps GLES function pointers per thread
      owner = Thread.currentThread();
    }
  }

  /** Sizes framebuffer 0 (the pbuffer) to width x height, keeping the context and its objects. */
  public static synchronized void setSurfaceSize(int w, int h) {
    makeCurrent();
    if (w == width && h == height) {
      return;
    }
    long old = surface;
    surface = createPbuffer(w, h);
    if (!eglMakeCurrent(display, surface, surface, context)) {
      throw new IllegalStateException("eglMakeCurrent failed: " + eglError());
    }
    eglDestroySurface(display, old);
  }

  /** Counts contexts created so far; changes when a fresh context (no GL objects) is made. */
  public static int generation() {
    return generation;
  }

  public static int width() {
    return width;
  }

  public static int height() {
    return height;
  }

  /** EGL platform used and GL_RENDERER, for logs. */
  public static String describe() {
    makeCurrent();
    return platform + ", " + org.lwjgl.opengles.GLES20.glGetString(org.lwjgl.opengles.GLES20.GL_RENDERER)
        + ", " + org.lwjgl.opengles.GLES20.glGetString(org.lwjgl.opengles.GLES20.GL_VERSION);
  }

  /** Releases the context from the calling thread so that another thread can make it current. */
  public static synchronized void release() {
    if (owner == Thread.currentThread()) {
      eglMakeCurrent(display, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT);
      GLES.setCapabilities(null);
      owner = null;
    }
  }

  /** Destroys the context and its pbuffer (all GL objects); the next GL call makes a fresh one. */
  public static synchronized void destroy() {
    if (context == EGL_NO_CONTEXT) {
      return;
    }
    if (owner == Thread.currentThread()) {
      eglMakeCurrent(display, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT);
      GLES.setCapabilities(null);
    }
    eglDestroySurface(display, surface);
    eglDestroyContext(display, context);
    surface = EGL_NO_SURFACE;
    context = EGL_NO_CONTEXT;
    width = height = 0;
    owner = null;
  }

  private static void create() {
    if (display == EGL_NO_DISPLAY) {
      String clientExtensions = eglQueryString(EGL_NO_DISPLAY, EGL_EXTENSIONS);
      if (clientExtensions != null && clientExtensions.contains("EGL_MESA_platform_surfaceless")
          && clientExtensions.contains("EGL_EXT_platform_base")) {
        // Not EXTPlatformBase.eglGetPlatformDisplayEXT: LWJGL refuses native_display == NULL,
        // which is the only value the surfaceless platform takes.
        display = JNI.callPPP(EGL_PLATFORM_SURFACELESS_MESA, EGL_DEFAULT_DISPLAY, 0L,
            EGL.getCapabilities().eglGetPlatformDisplayEXT);
        platform = "EGL_MESA_platform_surfaceless";
      } else {
        display = eglGetDisplay(EGL_DEFAULT_DISPLAY); // honours EGL_PLATFORM=surfaceless
        platform = "eglGetDisplay(EGL_DEFAULT_DISPLAY)";
      }
      if (display == EGL_NO_DISPLAY) {
        throw new IllegalStateException("no EGL display: " + eglError() + HINT);
      }
      try (MemoryStack s = MemoryStack.stackPush()) {
        IntBuffer major = s.mallocInt(1);
        IntBuffer minor = s.mallocInt(1);
        if (!eglInitialize(display, major, minor)) {
          throw new IllegalStateException("eglInitialize failed: " + eglError() + HINT);
        }
        EGL.createDisplayCapabilities(display, major.get(0), minor.get(0));
      }
    }
    try (MemoryStack s = MemoryStack.stackPush()) {
      if (!eglBindAPI(EGL_OPENGL_ES_API)) {
        throw new IllegalStateException("eglBindAPI(EGL_OPENGL_ES_API) failed: " + eglError());
      }
      IntBuffer attribs = s.ints(
          EGL_SURFACE_TYPE, EGL_PBUFFER_BIT,
          EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
          EGL_RED_SIZE, 8, EGL_GREEN_SIZE, 8, EGL_BLUE_SIZE, 8, EGL_ALPHA_SIZE, 8,
          EGL_DEPTH_SIZE, 16,
          EGL_NONE);
      PointerBuffer configs = s.mallocPointer(1);
      IntBuffer count = s.mallocInt(1);
      if (!eglChooseConfig(display, attribs, configs, count) || count.get(0) == 0) {
        throw new IllegalStateException("eglChooseConfig found no RGBA8888 ES2 pbuffer config: "
            + eglError());
      }
      config = configs.get(0);
      context = eglCreateContext(display, config, EGL_NO_CONTEXT,
          s.ints(EGL_CONTEXT_CLIENT_VERSION, 2, EGL_NONE));
      if (context == EGL_NO_CONTEXT) {
        throw new IllegalStateException("eglCreateContext failed: " + eglError());
      }
    }
    surface = createPbuffer(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    if (!eglMakeCurrent(display, surface, surface, context)) {
      throw new IllegalStateException("eglMakeCurrent failed: " + eglError());
    }
    caps = GLES.createCapabilities();
    owner = Thread.currentThread();
    generation++;
  }

  private static long createPbuffer(int w, int h) {
    try (MemoryStack s = MemoryStack.stackPush()) {
      long pbuffer = eglCreatePbufferSurface(display, config,
          s.ints(EGL_WIDTH, w, EGL_HEIGHT, h, EGL_NONE));
      if (pbuffer == EGL_NO_SURFACE) {
        throw new IllegalStateException("eglCreatePbufferSurface(" + w + "x" + h + ") failed: "
            + eglError());
      }
      width = w;
      height = h;
      return pbuffer;
    }
  }

  private static String eglError() {
    return "EGL error 0x" + Integer.toHexString(eglGetError());
  }
}
