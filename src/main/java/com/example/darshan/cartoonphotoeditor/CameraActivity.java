/*
 * Runs a live camera screen that passes preview frames through an effect filter to an on-screen
 * endpoint and a JPEG endpoint, and can record the filtered view to MP4 with audio. onCreate wires
 * the graph as input to current filter to screen and output, and filterChanged and
 * onResolutionChanged swap that filter in place while rendering is paused. Photos are taken by
 * snap(), using an EXIF orientation kept current by the application's orientation callbacks.
 * Videos go through startRecording(), the encoder listener and onVideoRecorded(), which runs once
 * both encoders have stopped. lastMedia holds the newest saved file for the view and share
 * buttons.
 */
package com.example.darshan.cartoonphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.serenegiant.encoder.MediaAudioEncoder;
import com.serenegiant.encoder.MediaEncoder;
import com.serenegiant.encoder.MediaMuxerWrapper;
import com.serenegiant.encoder.MediaVideoEncoder;

import effects.AllEffectHolder;
import effects.LivelyEffect;
import effects.MyEffect;

import input.VideoPreviewInput;

import java.io.File;
import java.io.IOException;

import output.ImageProcessingView;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.CameraPreviewInput;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.OnDemandJPGFileEndpoint;
import project.android.imageprocessing.output.ScreenEndpoint;

public class CameraActivity extends  Activity implements
        ChangeFilterCallback, VideoPreviewInput.ResolutionChangedListener {

    /**
     * After onCreate, every change to the filter graph is made between pauseRendering and
     * startRendering on this pipeline.
     */
    private FastImageProcessingPipeline pipeline;

    RotateImageView saveBtn,turnBtn,recordBtn,shareBtn,viewBtn;

    /**
     * Newest sound player; each sound creates its own, which releases itself when playback
     * completes.
     */
    MediaPlayer mp;
    LinearLayout effect_layout, effect_settings;


    int counter = 0;

    private ImageProcessingView view;
    private GLTextureOutputRenderer input;

    private BasicFilter currentFilter = null;

    OnDemandJPGFileEndpoint output ;
    private ScreenEndpoint screen;

    /**
     * Path of the newest photo or finished video; the view and share buttons act on it and do
     * nothing while it is null.
     */
    String lastMedia;
    MyEffect currentEffect;
    String videoFile;
    
    /**
     * Number of encoders still running for the current recording; startRecording raises it to 2
     * when both encoders are made, and each onStopped lowers it by one.
     */
    int encoders = 0;

    String filter_name = null;

    /**
     * Camera choice passed to switchCamera; starts false and flips on each tap of the turn button.
     */
    private boolean front;

    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener
            = new MediaEncoder.MediaEncoderListener() {

        @Override
        public void onPrepared(final MediaEncoder encoder) {
            // Only the video encoder is tied into rendering; the audio encoder needs nothing here.
            if (encoder instanceof MediaVideoEncoder) {
                final MediaVideoEncoder videoEncoder = (MediaVideoEncoder) encoder;
                // mOrientation is the rounded device angle, or -1 if no orientation reading has
                // arrived yet.
                videoEncoder.setRotation(mOrientation);

                view.setVideoEncoder(videoEncoder, -1);


                // The screen endpoint now hands rendered frames to this encoder until
                // stopRecording is called on it.
                screen.startRecording(videoEncoder);
            }
        }

        @Override
        public synchronized void onStopped(final MediaEncoder encoder) {
            // Encoders stop on their own threads, so onVideoRecorded() is also called from such a
            // thread; the count is lowered and checked by one encoder at a time.
            encoders--;
            if (encoder instanceof MediaVideoEncoder) {
                screen.stopRecording();
                view.setVideoEncoder(null, null);
            }
            // Example: with one video and one audio encoder, the first stop leaves 1 and the
            // second reaches 0, so onVideoRecorded runs once per recording.
            if(encoders == 0)
                onVideoRecorded(videoFile);
        }

    };

    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // A failure in the rating prompt is printed and does not keep the camera from starting.
        try {
            AppRater.app_launched(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Window features have to be requested before setContentView further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ((CameraApplication) getApplication()).registerOrientationChangeListener(mOrientationChangeListener);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.getBoolean("first",true);

        setContentView(R.layout.activity_camera);
        effect_settings = findViewById(R.id.viewsettings);

        effect_layout = findViewById(R.id.effects_menu);
        AllEffectHolder h = new AllEffectHolder(this, true);
        h.populateEffectView(effect_layout);

        view = findViewById(R.id.preview);

        // Screens wider than 1000 px default to HD video.
        boolean hd_video = getScreenWidth()>1000;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // An already stored value is written back unchanged, so the width test only decides the
        // first default.
        sp.edit().putBoolean("hd_video", sp.getBoolean("hd_video", hd_video)).commit();


        turnBtn = findViewById(R.id.turn);
        saveBtn = findViewById(R.id.snap);
        viewBtn = findViewById(R.id.viewit);
        shareBtn = findViewById(R.id.share);
        recordBtn = findViewById(R.id.video);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            recordBtn.setVisibility(View.GONE);
        }

        // The view and share buttons stay hidden until a photo or video has been saved.
        shareBtn.setVisibility(View.GONE);
        viewBtn.setVisibility(View.GONE);

        pipeline = new FastImageProcessingPipeline();

        view.setPipeline(pipeline);

        input = new VideoPreviewInput(view, this);

        // In portrait the camera input is turned 90 degrees counterclockwise once to match the
        // screen.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            input.rotateCounterClockwise90Degrees(1);

        filePath = FileUtils.getNextFileName();
        screen = new ScreenEndpoint(pipeline);
        output = new OnDemandJPGFileEndpoint(this);

        currentEffect = new LivelyEffect(this);
        currentFilter = currentEffect.getFilter();

        // The filter feeds both the screen and the JPEG endpoint, and the input becomes the
        // pipeline's root feeding the filter.
        currentFilter.addTarget(screen);
        currentFilter.addTarget(output);
        input.addTarget(currentFilter);
        pipeline.addRootRenderer(input);

        // Rendering starts only once the whole graph is wired.
        pipeline.startRendering();

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches go to the camera input; errors are printed and the touch is still
                // reported as handled.
                try{
                    ((CameraPreviewInput)input).onTouchEvent(event);
                }catch(Exception e){
                    e.printStackTrace();
                }

                return true;
            }
        });




    }

    @Override
    public void requestRender() {
    }

    @Override
    public void onBackPressed() {

        // Back first closes the settings panel and shows the effect list again, without leaving
        // the screen.
        if(settings_visible){
            effect_settings.setVisibility(View.GONE);
            effect_layout.setVisibility(View.VISIBLE);
            settings_visible = false;
            return;
        }

        // Only the screen endpoint is stopped here; leaving the activity then runs onPause, which
        // stops the muxer.
        if(recording){
            screen.stopRecording();
        }

        super.onBackPressed();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Volume keys work as a shutter; returning false lets the system handle the key as
            // well.
            case KeyEvent.KEYCODE_VOLUME_UP:
                snap();return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                snap();return false;
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();return false;
        }
        // Any other key is reported as handled and goes no further.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((CameraPreviewInput) input).onPause();

        // Recording cannot continue once the camera input is paused, so it is finished here.
        if(recording) {
            screen.stopRecording();
            stopRecording();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the camera input cannot be resumed, the activity closes.
        try {
            if (input != null)
                ((CameraPreviewInput) input).onResume();
            view.requestRender();
        } catch (Throwable e) {
            finish();
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The sound setting is reread on each resume, so a change made elsewhere takes effect
        // here.
        play_sound = sp.getBoolean("play_sounds", true);

    }

    @Override
    protected void onDestroy() {
        ((CameraApplication) getApplication()).deregisterOrientationChangeListener(mOrientationChangeListener);
        super.onDestroy();
    }



    public void snap() {

        // A new timestamped path per photo; null when the gallery folder does not exist.
        final String savedFile = FileUtils.getNextFileName();

        // exifOrientation is set in setOrientationIndicator() and passed as the orientation
        // argument.
        output.save2media(savedFile, exifOrientation, true);
        lastMedia = savedFile;
        // A saved photo makes the view and share buttons available.
        shareBtn.setVisibility(View.VISIBLE);
        viewBtn.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Saved to media Gallery, file:"+savedFile, Toast.LENGTH_SHORT).show();

        if(play_sound){
            // Each sound gets its own player, released when playback completes.
            mp = MediaPlayer.create(this, R.raw.shutter);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    int exifOrientation;
    /**
     * play_sound follows the play_sounds preference; recording stays true from the record tap
     * until onVideoRecorded runs or the start fails.
     */
    boolean play_sound = true, recording = false;

    public void buttonClicked(View v) {


        // Dispatches on the clicked view's id; ids not listed here are ignored.
        if (v.getId() == R.id.snap) {
            snap();
        }

        else if(v.getId() == R.id.turn){
            front = !front;
            ((CameraPreviewInput)input).switchCamera(front);
        }

        else if(v.getId() == R.id.viewit){

            // Ignored while recording, since lastMedia still names the previous file until the
            // video is finished.
            if(!recording && lastMedia != null) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                File f = new File(lastMedia);
                // The file is exposed through a content URI from the app's FileProvider, with read
                // permission granted to the chosen app.
                Uri uri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", f);
                intent.setDataAndType(uri, "*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open folder"));

            }

        }

        else if(v.getId() == R.id.share){
            if(!recording && lastMedia != null)
                share(lastMedia);
        }

        else if(v.getId() == R.id.video){
            // The flag flips first; startRecording sets it back to false on failure, which the
            // check below reads.
            recording = !recording;
            if(recording) {
                if (play_sound) {
                    mp = MediaPlayer.create(this, R.raw.open);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
                ((RotateImageView)v).setImageResource(R.drawable.rec);

                // The path has to be set before startRecording, which opens the muxer on it.
                videoFile = FileUtils.getNextVideoFile();

                startRecording();
                if(recording)
                    Toast.makeText(this, "Recording ... press again to stop", Toast.LENGTH_SHORT).show();
            }

            else{
                stopRecording();
            }
        }

        else if(v.getId() == R.id.adjustments){
            // The adjustments button toggles: a second press closes the panel.
            if(settings_visible){
                effect_settings.setVisibility(View.GONE);
                effect_layout.setVisibility(View.VISIBLE);
                settings_visible = false;
                return;
            }
            // Old setting views are cleared so the current effect's controls are not added twice.
            if(effect_settings.getChildCount() > 0){
                effect_settings.removeAllViews();
            }
            currentEffect.addSettingViews(this, effect_settings);
            effect_layout.setVisibility(View.GONE);
            effect_settings.setVisibility(View.VISIBLE);
            settings_visible = true;

        }


    }

    boolean settings_visible = false;


    private void share(String path) {
        try{
            Intent share = new Intent(Intent.ACTION_SEND);
            // The type is chosen by suffix: paths ending in jpg are shared as photos, anything
            // else as MP4 video.
            if(path.endsWith("jpg")) {
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_SUBJECT, "A photo");
            }
            else{
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_SUBJECT, "A video");
            }
            share.putExtra(Intent.EXTRA_TEXT,
                    "Made by\n https://play.google.com/store/apps/details?id=com.example.cartoonapp");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,getPackageName()+".fileprovider",new File(path)));

            startActivity(Intent.createChooser(share, "share"));
        }catch(Exception e){
            Toast.makeText(this,"An Unexpected error occured", Toast.LENGTH_SHORT).show();
        }
    }

    private void startRecording(){

        // Worked count: 1 before the video encoder is made, 2 before the audio encoder; onStopped
        // counts back down to 0.
        encoders = 0;
        try {
            encoders++;
            mMuxer = new MediaMuxerWrapper(videoFile);


            // At 0 or 180 degrees the input's width and height are used as they are; at 90, 270 or
            // -1 they are swapped, so 640x480 becomes 480x640.
            if(mOrientation == 0 || mOrientation == 180) {
                new MediaVideoEncoder(mMuxer, mMediaEncoderListener, input.getWidth(), input.getHeight());
            }
            else
                new MediaVideoEncoder(mMuxer, mMediaEncoderListener,  input.getHeight(),input.getWidth());

            encoders++;
            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);

            mMuxer.prepare();
            mMuxer.startRecording();
        } catch (final IOException | IllegalArgumentException e) {
            // Nothing is recorded: the button and the flag go back to idle.
            recording = false;
            recordBtn.setImageResource(R.drawable.video);
            Toast.makeText(this, "Could not start recording", Toast.LENGTH_SHORT).show();
        }


    }

    private MediaMuxerWrapper mMuxer;

    private void stopRecording(){

        // Nulling the muxer makes a later call do nothing, for example onPause after the stop
        // button was already pressed.
        if (mMuxer != null) {
            mMuxer.stopRecording();
            mMuxer = null;
            // you should not wait here
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with a successful result is handled; any other result is ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == 1){
            Uri selectedImage = data.getData();

            // Picked videos open in VideoActivity; images are resolved below to a file path and
            // their stored orientation.
            if(selectedImage.toString().contains("/video/")) {
                Intent i = new Intent(this, VideoActivity.class);
                i.putExtra("uri",data.getData().toString());
                startActivity(i);
                return;
            }

            String[] filePathColumn = { MediaStore.Images.Media.DATA , MediaStore.Images.Media.ORIENTATION};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if(cursor != null){
                // Only the first row is read; the path and the orientation in degrees are passed
                // on to ImageviewActivity.
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);

                int col = cursor.getColumnIndex(filePathColumn[1]);
                int degree = cursor.getInt(col);
                cursor.close();
                Intent intent = new Intent(getApplicationContext(), ImageviewActivity.class);
                intent.putExtra("path", picturePath);
                intent.putExtra("orientation", degree);
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the display width in pixels, read through the preview view's window manager;
     * onCreate uses it for the HD default.
     */
    private float getScreenWidth(){
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Rounds to the nearest multiple of 90 in 0 to 270: 44 gives 0, 46 gives 90, and 350 gives
     * (395/90)*90 = 360, then 360 % 360 = 0.
     */
    public static int roundOrientation(int orientation) {
        return ((orientation + 45) / 90 * 90) % 360;
    }

    /**
     * -1 until the first known reading, after that always 0, 90, 180 or 270.
     */
    private int mOrientation = -1;
    private CameraApplication.OrientationChangeListener mOrientationChangeListener = new CameraApplication.OrientationChangeListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown readings, such as a device lying flat, leave the current state unchanged.
            if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                mOrientation = roundOrientation(orientation);
                // When the screen is unlocked, display rotation may change. Always
                // calculate the up-to-date orientationCompensation.
                int orientationCompensation = mOrientation
                        + Util.getDisplayRotation(CameraActivity.this);
                // The UI is updated only when the combined angle changes, not on every sensor
                // event; the sum can reach 360 or more, for example 270 plus 90, which
                // setOrientationIndicator treats like 0.
                if (mOrientationCompensation != orientationCompensation) {
                    mOrientationCompensation = orientationCompensation;
                    setOrientationIndicator(mOrientationCompensation);
                }
            }
        }};

    /**
     * Seeds the button angles from the application's last reading through setDegreeInstant, using
     * the same sum as the orientation listener.
     */
    private void setInitialOrientation(){
        CameraApplication app = (CameraApplication) getApplication();
        final int orientation = app.getLastKnownOrientation();
        if(orientation != OrientationEventListener.ORIENTATION_UNKNOWN){
            mOrientation = roundOrientation(orientation);
            int orientationCompensation = mOrientation + Util.getDisplayRotation(CameraActivity.this);
            if(mOrientationCompensation != orientationCompensation){
                mOrientationCompensation = orientationCompensation;
                saveBtn.setDegreeInstant(mOrientationCompensation);
                turnBtn.setDegreeInstant(mOrientationCompensation);
                viewBtn.setDegreeInstant(mOrientationCompensation);
                shareBtn.setDegreeInstant(mOrientationCompensation);
                recordBtn.setDegreeInstant(mOrientationCompensation);
            }
        }
    }

    /**
     * Device angle plus display rotation as last applied; the listener compares new sums against
     * it to skip repeats.
     */
    private int mOrientationCompensation = 0;
    /**
     * Rotates the buttons and the effect menu icons to match the device orientation.
     */
    private void setOrientationIndicator(int degree) {
        saveBtn.setDegree(degree);

        turnBtn.setDegreeInstant(mOrientationCompensation);
        viewBtn.setDegreeInstant(mOrientationCompensation);
        shareBtn.setDegreeInstant(mOrientationCompensation);
        recordBtn.setDegreeInstant(mOrientationCompensation);
        //Rotate the menus

        int menuAngle = 180;

        // Maps the angle to the EXIF value used by snap() and to the menu icon angle: 90 gives
        // ROTATE_90 and 90, 270 gives ROTATE_270 and -90, 180 gives ROTATE_180 and 180, and
        // anything else, including 360, gives NORMAL and 0.
        if(degree == 90){
            exifOrientation=ExifInterface.ORIENTATION_ROTATE_90;
            menuAngle = 90;
        }else if(degree == 270){
            exifOrientation=ExifInterface.ORIENTATION_ROTATE_270;
            menuAngle = -90;
        }else if(degree == 180){
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
            menuAngle = 180;
        }else {
            exifOrientation = ExifInterface.ORIENTATION_NORMAL;
            menuAngle = 0;
        }

        // Every child of the effect list has to contain a RotateImageView with id menuImage.
        for(int a=0; a<effect_layout.getChildCount();a++){

            RotateImageView rv = effect_layout.getChildAt(a).findViewById(R.id.menuImage);
            rv.setDegree(menuAngle);

        }

    }


    @Override
    public void filterChanged(MyEffect effect) {

        this.currentEffect = effect;

        pipeline.pauseRendering();

        // A null filter means the input fed the screen directly, so only that link is removed;
        // otherwise the old filter is detached from the input and both endpoints and queued for
        // destruction.
        if(currentFilter == null)
            input.removeTarget(screen);
        else {
            input.removeTarget(currentFilter);
            currentFilter.removeTarget(screen);
            currentFilter.removeTarget(output);
            pipeline.addFilterToDestroy(currentFilter);
        }



        // A new filter is built rather than reusing the old one, which is already queued for
        // destruction.
        currentFilter = currentEffect.getNewFilter(this);

        filter_name = effect.getName();
        currentFilter.addTarget(screen);
        currentFilter.addTarget(output);
        input.addTarget(currentFilter);
        pipeline.startRendering();



        view.requestRender();

    }

    String filePath;

    public void onVideoRecorded(final String filepath){
        // Runs on an encoder thread, so UI changes are posted to the main thread below.
        recording = false;

        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                recordBtn.setImageResource(R.drawable.video);
                if(play_sound){
                    mp = MediaPlayer.create(CameraActivity.this, R.raw.success);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }

                shareBtn.setVisibility(View.VISIBLE);
                viewBtn.setVisibility(View.VISIBLE);
                Toast.makeText(CameraActivity.this, "Saved video, file:"+filepath, Toast.LENGTH_SHORT).show();
            }
        });



        // Registers the MP4 with the media scanner so gallery apps can list it.
        MediaScannerConnection.scanFile(this,
                new String[] { filepath }, null,
                null);

        // The finished video becomes the target of the view and share buttons.
        lastMedia = filepath;

    }

    @Override
    public void onResolutionChanged() {

        // The effect builds a new filter for the new resolution, with the same pause, rewire and
        // restart order as filterChanged.
        pipeline.pauseRendering();
        input.removeTarget(currentFilter);
        pipeline.addFilterToDestroy(currentFilter);
        currentFilter = currentEffect.getNewFilter(this);
        currentFilter.addTarget(screen);
        currentFilter.addTarget(output);
        input.addTarget(currentFilter);
        pipeline.startRendering();

        view.requestRender();

    }

    @Override
    public void setViewSize(final Camera.Size size) {

        // Posted to the UI thread, where view layout has to be changed.
        runOnUiThread(new Runnable(){
            @Override
            public void run() {


                WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                float screenWidth = point.x;
                float screenHeight = point.y;

                // Compares screen height over width with preview width over height.
                double screenAspectRatio = (double)screenHeight/(double)screenWidth;
                double previewAspectRatio = (double)size.width/size.height;

                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Within 0.15, the view fills the screen. For example, 1080x1920 with 640x480
                // gives 1.778 vs 1.333, so the width is 1080 and the height is 1080*1.333=1440.
                if(Math.abs(previewAspectRatio-screenAspectRatio)>0.15) {
                    lp.width = (int) screenWidth;
                    lp.height = (int) (screenWidth*previewAspectRatio);
                }
                else{
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                view.setLayoutParams(lp);
            }
        });



    }


}
