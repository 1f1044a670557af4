// Small replacement, written for this app, of the outside image-processing framework: the view's renderer.
package project.android.imageprocessing;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Each frame draws every root, which hands its output on to its targets. */
public class FastImageProcessingPipeline implements GLSurfaceView.Renderer {
	private final List<GLTextureOutputRenderer> roots = new CopyOnWriteArrayList<GLTextureOutputRenderer>();
	private final List<GLRenderer> toDestroy = new ArrayList<GLRenderer>();
	private volatile boolean rendering;
	private int width, height;

	public void addRootRenderer(GLTextureOutputRenderer root) {
		roots.add(root);
	}

	public void startRendering() {
		rendering = true;
	}

	public void pauseRendering() {
		rendering = false;
	}

	/** The filter is destroyed on the GL thread at the next frame. */
	public void addFilterToDestroy(GLRenderer filter) {
		synchronized (toDestroy) {
			toDestroy.add(filter);
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (toDestroy) {
			for (GLRenderer filter : toDestroy) {
				filter.destroy();
			}
			toDestroy.clear();
		}
		if (rendering) {
			for (GLTextureOutputRenderer root : roots) {
				root.onDrawFrame();
			}
		}
	}
}
