// GPU stand-in (test class path only): Robolectric runs this app's OpenGL ES 2.0 on Mesa through LWJGL.
package gles;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * GLSurfaceView without a GL thread: the renderer runs synchronously on the thread that calls
 * requestRender() or queueEvent(), with the shared Mesa context current and framebuffer 0 sized
 * to the view (or to the display when the view has not been laid out).
 */
@Implements(GLSurfaceView.class)
public class LwjglShadowGLSurfaceView extends ShadowGLSurfaceView {
  @RealObject private GLSurfaceView view;
  private GLSurfaceView.Renderer renderer;
  private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
  private int contextGeneration = -1; // onSurfaceCreated again after a new context, as on a device
  private int surfaceWidth = -1;
  private int surfaceHeight = -1;

  @Implementation
  protected void setRenderer(GLSurfaceView.Renderer renderer) {
    if (this.renderer != null) {
      throw new IllegalStateException("setRenderer has already been called for this instance.");
    }
    this.renderer = renderer;
  }

  @Implementation
  protected void requestRender() {
    drawFrame();
  }

  @Implementation
  protected void queueEvent(Runnable r) {
    GlesContext.makeCurrent();
    r.run();
  }

  @Implementation
  protected void setRenderMode(int renderMode) {
    this.renderMode = renderMode;
  }

  @Implementation
  protected int getRenderMode() {
    return renderMode;
  }

  @Implementation
  @Override
  protected void onPause() {}

  @Implementation
  @Override
  protected void onResume() {}

  // SurfaceHolder.Callback: the real ones talk to the GL thread, which does not exist here.
  @Implementation
  protected void surfaceCreated(SurfaceHolder holder) {}

  @Implementation
  protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {}

  @Implementation
  protected void surfaceDestroyed(SurfaceHolder holder) {}

  /** What the GL thread does for one frame: create/resize the surface once, then draw. */
  public void drawFrame() {
    if (renderer == null) {
      return;
    }
    int w = view.getWidth();
    int h = view.getHeight();
    if (w <= 0 || h <= 0) {
      DisplayMetrics dm = view.getResources().getDisplayMetrics();
      w = dm.widthPixels;
      h = dm.heightPixels;
    }
    GlesContext.makeCurrent();
    GlesContext.setSurfaceSize(w, h);
    if (contextGeneration != GlesContext.generation()) {
      contextGeneration = GlesContext.generation();
      surfaceWidth = surfaceHeight = -1;
      renderer.onSurfaceCreated(null, null);
    }
    if (w != surfaceWidth || h != surfaceHeight) {
      surfaceWidth = w;
      surfaceHeight = h;
      renderer.onSurfaceChanged(null, w, h);
    }
    renderer.onDrawFrame(null);
  }
}
