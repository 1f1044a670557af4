package input;

import android.hardware.Camera;

import com.example.darshan.cartoonphotoeditor.CameraActivity;

import output.ImageProcessingView;

import project.android.imageprocessing.input.CameraPreviewInput;

/**
 * The camera screen's preview input. Each time a camera opens it tells the screen its preview size,
 * and when that size differs from the last camera's, that the resolution changed.
 */
public class VideoPreviewInput extends CameraPreviewInput {

    public interface ResolutionChangedListener {
        void onResolutionChanged();

        void setViewSize(Camera.Size size);
    }

    private final ResolutionChangedListener listener;
    private Camera.Size previewSize;

    public VideoPreviewInput(ImageProcessingView view, CameraActivity activity) {
        super(view);
        listener = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        Camera.Size size = camera.getParameters().getPreviewSize();
        listener.setViewSize(size);
        boolean changed = previewSize != null && !previewSize.equals(size);
        previewSize = size;
        if (changed)
            listener.onResolutionChanged();
    }
}
