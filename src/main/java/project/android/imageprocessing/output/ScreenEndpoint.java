/*
 * Draws each incoming texture to the screen at the pipeline's size and, while recording, also
 * passes it to a video encoder capped near a target frame rate. startRecording sets the encoder
 * and resets the counters that newTextureReady uses to measure the rate; stopRecording clears the
 * encoder under the same lock as the null check and hand-off, so the two cannot interleave.
 */
package project.android.imageprocessing.output;

import android.content.Context;

import com.serenegiant.encoder.MediaVideoEncoder;

import output.ImageProcessingView;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class ScreenEndpoint extends GLRenderer implements GLTextureInputRenderer
{

	private FastImageProcessingPipeline rendererContext;

	public ScreenEndpoint(FastImageProcessingPipeline context)
	{

		super();

		rendererContext = context;

	}

	boolean	flip	= true;

	@Override
	protected void initWithGLContext()
	{
		setRenderSize(rendererContext.getWidth(), rendererContext.getHeight());
		super.initWithGLContext();
	}

	boolean						init			= true;
	public MediaVideoEncoder	mVideoEncoder	= null;
	boolean						recording		= false;
	int							rotation		= 0;
	boolean						takePhoto		= false;
	String						photoPath;
	int[]						pixels;
	/**
	 * Frame-rate cap, in frames per second, for frames sent to the encoder.
	 */
	int							target			= 20;
	long						start;
	long						lastframe;
	long						writes			= 0;
	ImageProcessingView			view;
	Context						context;
	int							orientation;

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData)
	{
		texture_in = texture;
		
		
		setRenderSize(rendererContext.getWidth(), rendererContext.getHeight());
		
		onDrawFrame();
		
		
		if (this.recording)
		{
			float fps = 0;
			// lastframe is zeroed by startRecording, so the first frame after it marks the start
			// time.
			if (this.lastframe == 0)
			{
				start = System.currentTimeMillis();
			}
			lastframe = System.currentTimeMillis();
			// Frames written per second since recording started; used to cap the encoder at the target rate
			if (lastframe != start)
				fps = writes * 1000.0F / (lastframe - start);
			// Example: 40 writes over 2000 ms gives 20 fps, not below 20, so this frame is
			// skipped. The first frame has fps 0 and is always sent.
			if (fps < target)
				synchronized (this)
				{
					if (mVideoEncoder != null)
					{
						writes++;
						// Sets the encoder's size for the hand-off; the next frame resets it to
						// the pipeline's size before drawing.
						setRenderSize(this.mVideoEncoder.getWidth(), this.mVideoEncoder.getHeight());
						mVideoEncoder.frameAvailableSoon(texture, this);
					}
				}

		}

	}

	public void takePhoto(Context context, String photoPath, int orientation)
	{
		takePhoto = true;
		this.photoPath = photoPath;
		this.context = context;
		this.orientation = orientation;

	}

	public void startRecording(MediaVideoEncoder encoder)
	{

		mVideoEncoder = encoder;
		lastframe = 0;
		writes = 0;
		recording = true;

	}

	public void stopRecording()
	{
		synchronized (this)
		{
			mVideoEncoder = null;
			recording = false;
		}

	}

}
