package output;

import android.content.Context;
import android.util.AttributeSet;

import com.serenegiant.encoder.MediaVideoEncoder;

import project.android.imageprocessing.FastImageProcessingView;

/**
 * The camera screen's GL view. Frames reach a recording's video encoder through the screen
 * endpoint (CameraActivity hands it over), so the view needs nothing of the encoder.
 */
public class ImageProcessingView extends FastImageProcessingView {

    public ImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called with the encoder when a recording is prepared and with (null, null) when it stopped.
     */
    public void setVideoEncoder(MediaVideoEncoder encoder, Integer unused) {
    }
}
