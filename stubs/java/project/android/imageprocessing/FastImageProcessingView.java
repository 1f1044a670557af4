// Small replacement, written for this app, of the outside image-processing framework: the GL view.
package project.android.imageprocessing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** An OpenGL ES 2.0 view that draws its pipeline when asked to (requestRender). */
public class FastImageProcessingView extends GLSurfaceView {
	public FastImageProcessingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPipeline(FastImageProcessingPipeline pipeline) {
		setEGLContextClientVersion(2);
		setRenderer(pipeline);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}
}
