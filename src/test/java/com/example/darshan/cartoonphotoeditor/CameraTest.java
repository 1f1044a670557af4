/*
 * Drives the camera activity through Robolectric: each test starts from the activity built in
 * openCamera, renders preview frames on demand with frame(), and reads results from toasts,
 * decoded files, shadow camera, player and codec state, and started intents. Snaps and recordings
 * give output only after a frame is rendered, so tests click first and call frame() afterwards.
 * Before capturing, a test can feed a device angle to the application's orientation listener,
 * since the saved EXIF tag and image shape follow it. The video test installs a passthrough
 * encoder and a blocking microphone source so the recording path runs on the host.
 */
package com.example.darshan.cartoonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

// Camera screen. The host's camera gives a 640x480 preview (no picture: frames come
// when the test asks the view to render, as the camera's frame callback does).
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Cast to CameraApplication so tests can create its inner orientation listener and push device
     * angles into it.
     */
    private final CameraApplication app = (CameraApplication) RuntimeEnvironment.getApplication();
    private ActivityController<CameraActivity> controller;
    private CameraActivity cam;

    @Before
    public void openCamera() {
        // The gallery folder has to exist before the activity saves snaps or videos into it.
        FileUtils.createFolders();
        // Gives every data source a 100 ms duration so the shadow media player has media info for
        // the shutter sound and can prepare and start it.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup() runs create, start and resume, so the preview view and buttons exist once this
        // returns.
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        cam = controller.get();
    }

    private void click(int id) {
        // performClick returns false when the view has no click listener, so a missing handler
        // fails the test here.
        assertTrue(cam.findViewById(id).performClick());
    }

    /**
     * Acts as a camera frame arriving: a render request makes the GL view draw the current preview
     * through the active filter.
     */
    private void frame() {
        ((android.opengl.GLSurfaceView) cam.findViewById(R.id.preview)).requestRender();
    }

    private String snapFile() {
        click(R.id.snap);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Saved to media Gallery, file:"));
        // Keeps what follows the first ':'; for "Saved to media Gallery, file:/x/y.jpg" that is
        // "/x/y.jpg".
        return toast.substring(toast.indexOf(':') + 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cameraOpensWithPreviewEffectStripAndAdjustments() {
        // the 640x480 preview, upright, fills the 360 px width at its own aspect
        assertEquals(480, cam.findViewById(R.id.preview).getLayoutParams().height);
        GLES20.glClearColor(0, 0, 0, 0); // the screen is framebuffer 0
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        frame();
        // A direct buffer of four bytes holds one RGBA pixel for glReadPixels.
        ByteBuffer pixel = ByteBuffer.allocateDirect(4);
        GLES20.glReadPixels(10, 10, 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixel);
        // Index 3 is alpha; opaque 0xFF reads as the signed byte -1, while the clear colour left 0
        // there.
        assertEquals(-1, pixel.get(3)); // the filtered preview was drawn on it, opaque
        View strip = cam.findViewById(R.id.effects_menu);
        assertEquals(28, ((android.view.ViewGroup) strip).getChildCount()); // 29 effects less Oil
        android.view.ViewGroup panel = cam.findViewById(R.id.viewsettings);
        click(R.id.adjustments);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(3, panel.getChildCount()); // LivelyEffect: saturation, contrast, brightness
        // Back first hides the settings panel and does not leave the screen.
        cam.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(cam.isFinishing());
    }

    @Test
    public void snapWritesTheNextFilteredFrameWithExifOrientation() throws Exception {
        app.new MyOrientationEventListener(app).onOrientationChanged(88); // left side up: EXIF 6
        String path = snapFile();
        // The file is written when the next frame is rendered, not on the click.
        assertFalse(new File(path).exists()); // not before the next frame
        frame();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        assertEquals(480, o.outWidth); // 640x480 preview turned to portrait
        assertEquals(640, o.outHeight);
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        assertEquals(View.VISIBLE, cam.findViewById(R.id.viewit).getVisibility());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.share).getVisibility());
        // The shutter sound plays from a raw resource URI built from the package name and the
        // resource id.
        assertEquals(DataSource.toDataSource("android.resource://com.intouch.cartoon/" + R.raw.shutter),
                shadowOf(cam.mp).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(cam.mp).getState());
    }

    @Test
    public void turnSwitchesCameraAndTheNewFilterStillFeedsSnaps() {
        // Camera 0 faces back and camera 1 faces front, so the turn button has a front camera to
        // switch to.
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // Setting a different size on camera 1 before the turn makes the snapped file's width show
        // which camera fed it.
        Camera.open(1).getParameters().setPreviewSize(320, 240); // the front camera is smaller
        click(R.id.turn);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        String path = snapFile();
        frame();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        assertEquals(240, o.outWidth); // rebuilt filter still reaches the file endpoint
        // A second turn goes back to camera 0.
        click(R.id.turn);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void recordThenStopEndsInAnMp4() throws Exception {
        // 480 × 640 × 3 / 2 = 460800 bytes, since NV12 holds 1.5 bytes per pixel.
        int frame = 480 * 640 * 3 / 2; // one NV12 frame; the host's codec passes input through
        // The shadow encoder's input and output buffers are one frame each and it copies input to
        // output, so the mp4 holds at least one raw frame.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> out.put(in)));
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                try {
                    Thread.sleep(10); // a microphone blocks until it has samples
                } catch (InterruptedException e) {
                    // Returning 0 on interrupt lets the recording thread end when it is stopped.
                    return 0;
                }
                // Reports n bytes read by moving the position past them without writing data; n
                // never exceeds the space left or the size asked.
                int n = Math.min(buffer.remaining(), size);
                buffer.position(buffer.position() + n);
                return n;
            }
        });
        app.new MyOrientationEventListener(app).onOrientationChanged(0);
        // The first click starts a recording, one rendered frame reaches the encoder, and the
        // second click stops it.
        click(R.id.video);
        frame();
        click(R.id.video);
        File video = savedVideo();
        assertTrue(video.getName().endsWith(".mp4"));
        assertTrue(video.length() >= frame); // the frame went through the video encoder
        assertEquals(View.VISIBLE, cam.findViewById(R.id.share).getVisibility());

        click(R.id.video); // leaving the screen while recording finishes that video too
        frame();
        // Pausing the activity while recording must stop and save that video.
        controller.pause();
        File paused = savedVideo();
        // The second recording is a new file, not the first one overwritten.
        assertFalse(paused.equals(video));
        assertTrue(paused.length() >= frame);
    }

    /**
     * Polls for up to 500 × 10 ms = 5 s, idling the main looper each time so toasts posted from
     * encoder threads get shown, and stops at the first "Saved video" toast.
     */
    private File savedVideo() throws InterruptedException {
        String toast = null;
        for (int i = 0; i < 500 && (toast == null || !toast.startsWith("Saved video")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowToast.getTextOfLatestToast();
        }
        assertTrue(toast, toast.startsWith("Saved video, file:" + FileUtils.GALLERY_FOLDER));
        // Clearing the toast keeps the next call from matching this video's toast.
        ShadowToast.reset();
        return new File(toast.substring(toast.indexOf(':') + 1));
    }

    @Test
    public void viewAndShareFireIntents() {
        String path = snapFile();
        frame();
        click(R.id.viewit);
        // The activity is started through a chooser, so the real intent is its EXTRA_INTENT.
        Intent view = shadowOf(cam).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file provider URI is its authority, the "root" path name and the file's absolute
        // path.
        assertEquals("content://com.intouch.cartoon.fileprovider/root" + path, view.getDataString());
        // The read flag lets the receiving app open the file behind the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        click(R.id.share);
        Intent send = shadowOf(cam).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.intouch.cartoon.fileprovider/root" + path, stream.toString());
    }
}
