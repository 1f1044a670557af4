package output;

import android.content.Context;
import android.util.AttributeSet;

import com.serenegiant.encoder.MediaVideoEncoder;

import project.android.imageprocessing.FastImageProcessingView;

/**
 * The camera screen's GL view. Frames reach a recording's video encoder through the screen
 * endpoint; the view only holds the encoder while it records.
 */
public class ImageProcessingView extends FastImageProcessingView {

    private MediaVideoEncoder videoEncoder;

    public ImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called with the encoder when a recording is prepared and with (null, null) when it stopped;
     * the second argument is not used here.
     */
    public void setVideoEncoder(MediaVideoEncoder encoder, Integer unused) {
        videoEncoder = encoder;
    }
}
