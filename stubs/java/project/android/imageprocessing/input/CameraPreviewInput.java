// Small replacement, written for this app, of the outside image-processing framework: the camera as the pipeline's source.
package project.android.imageprocessing.input;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.io.IOException;

/**
 * The camera's preview through a SurfaceTexture on an external OES texture, drawn into this
 * renderer's framebuffer at the preview size. The back camera's picture is drawn turned half way:
 * with the quarter turn counter-clockwise that the camera screen applies in portrait, that stands
 * the usual back sensor (mounted at 90 degrees) and front sensor (at 270) upright.
 */
public class CameraPreviewInput extends GLTextureOutputRenderer implements SurfaceTexture.OnFrameAvailableListener {
	protected final GLSurfaceView view;
	protected Camera camera;
	private int cameraId;
	private boolean front;
	private boolean startPreview;
	private SurfaceTexture surfaceTexture;
	private final int[] cameraTexture = new int[1];
	private final float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
	private int matrixHandle, frontHandle;

	public CameraPreviewInput(GLSurfaceView view) {
		this.view = view;
	}

	@Override
	protected String getFragmentShader() {
		return "#extension GL_OES_EGL_image_external : require\n"
				+ "precision mediump float;\n"
				+ "uniform samplerExternalOES u_Texture0;\n"
				+ "uniform mat4 u_Matrix;\n"
				+ "uniform float u_Front;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main() {\n"
				// Texture rows run top-down, the camera's bottom-up; the back camera also turns half way.
				+ "  vec2 p = u_Front > 0.5 ? vec2(v_TexCoord.x, 1.0 - v_TexCoord.y) : vec2(1.0 - v_TexCoord.x, v_TexCoord.y);\n"
				+ "  gl_FragColor = texture2D(u_Texture0, (u_Matrix * vec4(p, 0.0, 1.0)).xy);\n"
				+ "}\n";
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
		matrixHandle = GLES20.glGetUniformLocation(programHandle, "u_Matrix");
		frontHandle = GLES20.glGetUniformLocation(programHandle, "u_Front");
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture[0]);
		GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
		GLES20.glUniform1f(frontHandle, front ? 1 : 0);
	}

	/** On the GL thread: starts a newly opened camera's preview, then draws its latest frame. */
	@Override
	public void onDrawFrame() {
		synchronized (this) {
			if (camera != null && startPreview) {
				startPreview = false;
				if (surfaceTexture == null) {
					GLES20.glGenTextures(1, cameraTexture, 0);
					surfaceTexture = new SurfaceTexture(cameraTexture[0]);
					surfaceTexture.setOnFrameAvailableListener(this);
				}
				try {
					camera.setPreviewTexture(surfaceTexture);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				camera.startPreview();
			}
		}
		if (surfaceTexture == null) {
			return;
		}
		surfaceTexture.updateTexImage();
		surfaceTexture.getTransformMatrix(matrix);
		super.onDrawFrame();
	}

	@Override
	public void onFrameAvailable(SurfaceTexture texture) {
		view.requestRender();
	}

	/** Opens the camera; its preview starts on the GL thread at the next draw, at its preview size. */
	public synchronized void onResume() {
		camera = Camera.open(cameraId);
		Camera.Size size = camera.getParameters().getPreviewSize();
		setRenderSize(size.width, size.height);
		startPreview = true;
		view.requestRender();
	}

	public synchronized void onPause() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** Reopens on the first camera facing the asked way (front when true); without one, keeps the current. */
	public void switchCamera(boolean front) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			Camera.getCameraInfo(id, info);
			if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == front) {
				onPause();
				cameraId = id;
				this.front = front;
				onResume();
				return;
			}
		}
	}

	/** A tap focuses the camera. */
	public boolean onTouchEvent(MotionEvent event) {
		if (camera == null || event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}
		camera.autoFocus(null);
		return true;
	}
}
