/*
 * Shows a picked photo, runs it through a GPU filter pipeline and lets the user choose effects,
 * tune their settings, rotate, save, share or pick another image. onCreate loads the bitmap named
 * by the "path" and "orientation" extras. It wires input → current filter → both a JPG file
 * endpoint and a BitmapOutput that pushes rendered frames into the visible imageView, while the GL
 * preview itself is kept transparent. filterChanged and resetFilter swap the middle filter with
 * rendering paused. setOrientationIndicator is driven by the application's orientation listener or
 * the rotate button: it turns the input bitmap, records an EXIF orientation and rebuilds the
 * filter, and saving and sharing write that orientation into the output file.
 */
package com.example.darshan.cartoonphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import effects.AllEffectHolder;
import effects.MyEffect;
import effects.NoEffect;

import java.io.File;
import java.io.IOException;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.FastImageProcessingView;
import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.input.ImageResourceInput;
import project.android.imageprocessing.output.BitmapOutput;
import project.android.imageprocessing.output.JPGFileEndpoint;

public class ImageviewActivity extends Activity implements ChangeFilterCallback {
    LinearLayout btnLO;
    // main image view
    ImageViewTarget imageView;
    // filtered image endpoint
    JPGFileEndpoint output;
    /**
     * Path of the source image from the intent; share sends this file unchanged while no effect
     * has been applied.
     */
    String original;

    /**
     * Upright bitmap loaded once in onCreate; every rotation in setOrientationIndicator starts
     * from it, so turns never compound.
     */
    Bitmap bmImg=null;
    ImageView saveBtn;
    // share and gallery buttons
    RotateImageView shareBtn,galleryBtn;
    /**
     * EXIF orientation matching the last indicator degree, written into saved and shared files by
     * saveExif.
     */
    int exifOrientation=ExifInterface.ORIENTATION_NORMAL;
    private GLTextureOutputRenderer input;
    //preview image
    private FastImageProcessingView view;
    FaceDetails[] details;
    // image processing pipeline
    private FastImageProcessingPipeline pipeline;
    //used effect
    MyEffect currentEffect=new NoEffect();
    //layout for settings

    LinearLayout settings_layout,effect_layout;
    private BitmapOutput bitmapOutput;
    AllEffectHolder effectHolder;

    private static int MAX_IMAGE_DIMENSION = 1290; // in pixel
    private FaceDetector faceDetector;
    FaceDetector.Face[] detectedFaces;
    private BasicFilter currentFilter=null;
    /**
     * filePath is the name the JPG endpoint was created with; share reads the filtered temp copy
     * from it.
     */
    String filter_name=null,filePath;
    /**
     * applied turns true on the first filterChanged and gates saving; isSettingsOn tracks whether
     * the settings panel currently replaces the effect menu.
     */
    boolean applied,isSettingsOn=false;

    /**
     * Creates the interstitial from the com.google.android.gms.ads package and starts loading it;
     * the listener requests a fresh ad after a failed load and after each close, so a later
     * isLoaded check can find one ready.
     */
    private void showAdmobfs(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_instertial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialFbAd;
    /**
     * Creates and loads the com.facebook.ads interstitial; its listener only logs each event.
     */
    private void fbFs(){
        interstitialFbAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        interstitialFbAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("TAG", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("errorcode", "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("TAG", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("TAG", "Interstitial ad impression logged!");
            }
        });
        // load the fb interstitial ad
        interstitialFbAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which the platform
        // enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_imageview);

        ((AdView)findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        showAdmobfs();
        fbFs();

        settings_layout=findViewById(R.id.viewsettings);
        effect_layout=findViewById(R.id.effects_menu);
        effectHolder=new AllEffectHolder(this,false);
        // initialize effect menu;
        effectHolder.populateEffectView(effect_layout);
        //initialize image views and button
        view = findViewById(R.id.preview);

        shareBtn = findViewById(R.id.share);
        saveBtn=findViewById(R.id.save);
        galleryBtn=findViewById(R.id.gallery);
        // intial view main pipeline
        pipeline = new FastImageProcessingPipeline();
        view.setPipeline(pipeline);
        //no filter is applied by default
        applied =false;
        //get image path and orientation from the intent
        Bundle extras=getIntent().getExtras();
        original = extras.getString("path");
        int orientation = extras.getInt("orientation");
        // The GL preview stays invisible; rendered frames reach the user through imageView via
        // bitmapOutput.
        view.setAlpha(0);
        // load input bitmap
        imageView=findViewById(R.id.image);
        // Any exception while loading or wrapping the bitmap leaves input null, which the check
        // below turns into a toast and finish.
        try {
            bmImg= ImageHelper.getCorrectlyOrientedImage(this, original, orientation);
            imageView.setImageBitmap(bmImg);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            input = new ImageResourceInput(view, bmImg);
        }catch (Exception e){
            Log.i("TAG", "onCreate: "+e.getMessage());
        }
        if (input == null) {
            Toast.makeText(this, "Problem loading image", Toast.LENGTH_SHORT)
                    .show();
            finish();
            // Returning here keeps the rest of setup from using a null input.
            return;
        }
        // set properties for output layer

        filePath=FileUtils.getNextFileName();
        // Endpoint bound to filePath; share's saveTmp writes the filtered image there.
        output = new JPGFileEndpoint(this, false,filePath,false);

        //set preview aspect ratio;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Sizing the preview to the input's pixel size gives the GL surface the image's aspect
        // ratio.
        params.height = input.getHeight();
        params.width = input.getWidth();
        view.setLayoutParams(params);

        //setup pipeline
        bitmapOutput=new BitmapOutput(imageView);

        pipeline.addRootRenderer(input);
        pipeline.startRendering();

        currentFilter=currentEffect.getFilter();
        // Both outputs hang off the filter before the input feeds it, giving input → filter → {JPG
        // file, bitmap to imageView}.
        currentFilter.addTarget(output);
        currentFilter.addTarget(bitmapOutput);
        input.addTarget(currentFilter);
        ((CameraApplication) getApplication()).registerOrientationChangeListener(mOrientationChangeListener);

    }
    @Override
    public void onBackPressed() {
        // While settings are open, Back closes them and restores the effect menu instead of
        // leaving the activity.
        if(isSettingsOn){
            settings_layout.setVisibility(View.GONE);
            effect_layout.setVisibility(View.VISIBLE);
            isSettingsOn=false;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rotate button: from upright it jumps to 270 degrees, and from any other state back to 0. A
     * 90 or 180 set by the tilt listener therefore also returns to 0 on a tap.
     */
    private void switchOrientation(){
        // Toggles between 270 and upright.
        if(exifOrientation==ExifInterface.ORIENTATION_NORMAL){
            setOrientationIndicator(270);
        }else{
            setOrientationIndicator(0);
        }
    }


    /**
     * Click handler dispatched by view id; ids not listed do nothing.
     */
    public void buttonClicked(View v) {
        if(v.getId()==R.id.share){
            share();
        }
        else if(v.getId()==R.id.settings){
            // The "none" effect has no settings, so the button is ignored for it.
            if(currentEffect.getName().equals("none")){
                // nothing.
            }
            else {
                if (isSettingsOn) {

                    settings_layout.setVisibility(View.GONE);
                    effect_layout.setVisibility(View.VISIBLE);
                    isSettingsOn = false;
                } else {
                    // Settings views are rebuilt on every opening so they belong to the current
                    // effect, not to the one shown before.
                    if (settings_layout.getChildCount() > 0)
                        settings_layout.removeAllViews();
                    currentEffect.addSettingViews(this, settings_layout);
                    effect_layout.setVisibility(View.GONE);
                    settings_layout.setVisibility(View.VISIBLE);
                    isSettingsOn = true;
                }
            }
        }

        else if(v.getId()==R.id.gallery){
            Intent intent=new Intent(Intent.ACTION_PICK,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Request code 100 is what onActivityResult checks for.
            startActivityForResult(intent,100);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        else if(v.getId()==R.id.rotate){
            switchOrientation();
        }

        else if(v.getId()==R.id.save){

            // Without an applied effect the save button does nothing.
            if(applied) {
                // save the filtered image
                String savedFile = FileUtils.getNextFileName();
                output.save2media(savedFile);
                saveExif(savedFile);
                Toast.makeText(this, "Saved to file:" + savedFile, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, ShowImageActivity.class).putExtra("image_uri", savedFile));
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        }
    }


    private void share(){

        try{
            String tmp=original;
            // Unfiltered shares send the source file as is; filtered ones first write the
            // endpoint's temp output to filePath and tag it with the current EXIF orientation.
            if(applied){
                output.saveTmp();
                tmp=filePath;
                saveExif(tmp);
            }

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/jpeg");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "A photo");
            sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Photo made by\n https://play.google.com/store/apps/details?id="
                            + getPackageName());
            final File photoFile = new File(tmp);
            // The FileProvider authority is the package name plus ".fileprovider", which must
            // match a provider declared in the manifest; getUriForFile throws otherwise, and the
            // catch below shows the toast.
            sharingIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
            startActivity(Intent.createChooser(sharingIntent, "share"));

            }
        catch (Exception e){
            Toast.makeText(this,"An Unexpected error occured",Toast.LENGTH_SHORT).show();
        }
    }


    private void getFaces(Bitmap bm){
        int width=bm.getWidth(),height=bm.getHeight();
        detectedFaces = new FaceDetector.Face[4];

        faceDetector = new  FaceDetector(bm.getWidth(), bm.getHeight(), 4);
        int count=faceDetector.findFaces(bm, detectedFaces);
        if(count>0){
            details=new FaceDetails[count];

            for(int i=0;i<count;i++) {
                FaceDetector.Face face = detectedFaces[i];
                PointF myMidPoint = new PointF();
                face.getMidPoint(myMidPoint);
                float eyesDistance = face.eyesDistance();
                float x,y;
                x=myMidPoint.x;
                y=myMidPoint.y+eyesDistance*0.55f;
                details[i]=new FaceDetails(x/width,1.0f-y/height,eyesDistance/width);

            }
        }


    }

    /**
     * Snaps a 0–359 reading to the nearest multiple of 90 by adding 45 and truncating: 100 →
     * 145/90 = 1 → 90, and 350 → 395/90 = 4 → 360 % 360 = 0.
     */
    public static int roundOrientation(int orientation) {
        return ((orientation + 45) / 90 * 90) % 360;
    }

    static int actions;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks coming back with code 100 open the chosen image by relaunching this activity
        // rather than reloading in place.
        if (resultCode == RESULT_OK){
            if (requestCode == 100 ){
                Uri selectedImage = data.getData();
                // DATA gives the file path and ORIENTATION the stored rotation, passed on as the
                // same "path" and "orientation" extras onCreate reads.
                String[] filePathColumn = {MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.ORIENTATION};
                final Cursor c = getContentResolver().query(selectedImage, filePathColumn,
                        null, null, null);
                if (c != null) {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                    String imagePath = c.getString(columnIndex);
                    int orientationColumnIndex = c.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                    int orientation = c.getInt(orientationColumnIndex);
                    c.close();
                    Intent i=new Intent(getApplicationContext(),ImageviewActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("path",imagePath);
                    i.putExtra("orientation",orientation);
                    startActivity(i);
                }
                else
                    Toast.makeText(getApplicationContext(), "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private CameraApplication.OrientationChangeListener mOrientationChangeListener = new CameraApplication.OrientationChangeListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            // Only readings within 25 degrees of a right angle are taken, so tilts near 45 degrees
            // do not flip the indicator back and forth. For example, 70 rounds to 90 and differs
            // by 20, so it is accepted; 60 also rounds to 90 but differs by 30, so it is ignored.
            if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                if(Math.abs(roundOrientation(orientation)-orientation)<25) {
                    mOrientation = roundOrientation(orientation);
                    // Device angle plus the display rotation from Util. The indicator is rebuilt
                    // only when this sum changes, since each change re-rotates the bitmap and
                    // rebuilds the filter.
                    int orientationCompensation = mOrientation
                            + Util.getDisplayRotation(ImageviewActivity.this);
                    if (mOrientationCompensation != orientationCompensation) {
                        mOrientationCompensation = orientationCompensation;
                        setOrientationIndicator( mOrientationCompensation);
                    }
                }
            }
        }
    };
    /**
     * Last value sent to setOrientationIndicator; starting at 0 means an upright first reading
     * triggers nothing.
     */
    private int mOrientationCompensation = 0;
    private int mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;

    /**
     * Turns the share, gallery and effect-menu icons to degree, then rotates the pipeline input
     * the opposite way and records the EXIF tag. 90 gives ROTATE_90 with the bitmap turned -90,
     * 270 gives ROTATE_270 turned +90, and 180 gives ROTATE_180 turned 180. Anything else, such as
     * 0 or a compensation sum of 360, gives NORMAL with bmImg as is.
     */
    private void setOrientationIndicator( int degree) {
        int angle=0;
        shareBtn.setDegree(degree);
        galleryBtn.setDegree(degree);
        // Each effect-menu child must contain a RotateImageView with id menuImage, because the
        // lookup result is used directly.
        for(int i=0;i<effect_layout.getChildCount();i++){
         RotateImageView view=effect_layout.getChildAt(i).findViewById(R.id.menuImage);
          view.setDegree(degree);
        }

        if(degree==90){
            exifOrientation=ExifInterface.ORIENTATION_ROTATE_90;
            angle=-90;
        }
        else if(degree==270){
            exifOrientation=ExifInterface.ORIENTATION_ROTATE_270;
            angle=90;
        }
        else if(degree==180){
            exifOrientation=ExifInterface.ORIENTATION_ROTATE_180;
            angle=180;
        }
        else{
            exifOrientation=ExifInterface.ORIENTATION_NORMAL;

        }
        if(angle!=0){
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            ((ImageResourceInput) input).setImage(Bitmap.createBitmap(bmImg, 0, 0, bmImg.getWidth(), bmImg.getHeight(), matrix, true));
        }
        else
            ((ImageResourceInput) input).setImage(bmImg);
        // Rebuilding the filter makes the newly set input image flow through the current effect.
        resetFilter();

    }
    /**
     * Writes exifOrientation as the orientation tag of file; if the file cannot be opened no tag
     * is written, and IO errors are only printed.
     */
    private void saveExif(String file){
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(ei !=null){
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(exifOrientation));
            try {
                ei.saveAttributes();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void filterChanged(MyEffect effect) {
        applied =true;
        currentEffect=effect;
        pipeline.pauseRendering();
        input.removeTarget(currentFilter);
        currentFilter.removeTarget(output);
        currentFilter.removeTarget(bitmapOutput);
        pipeline.addFilterToDestroy(currentFilter);
        currentFilter=effect.getFilter();
        filter_name=effect.getName();
        currentFilter.addTarget(output);
        currentFilter.addTarget(bitmapOutput);
        input.addTarget(currentFilter);
        pipeline.startRendering();
        // Forces a frame so both outputs receive the new result.
        view.requestRender();

    }

    /**
     * Unregisters the listener added in onCreate so the application stops calling back into this
     * activity.
     */
    @Override
    public void onDestroy() {



        ((CameraApplication) getApplication()).deregisterOrientationChangeListener(mOrientationChangeListener);
        super.onDestroy();
    }
    /**
     * Same rewiring as filterChanged, but takes a new filter from currentEffect.getNewFilter,
     * since the old one has just been queued for destruction, and leaves applied unchanged.
     */
    public void resetFilter(){
        pipeline.pauseRendering();
        input.removeTarget(currentFilter);
        currentFilter.removeTarget(output);
        currentFilter.removeTarget(bitmapOutput);
        pipeline.addFilterToDestroy(currentFilter);
        currentFilter=currentEffect.getNewFilter(this);
        currentFilter.addTarget(output);
        currentFilter.addTarget(bitmapOutput);
        input.addTarget(currentFilter);
        pipeline.startRendering();
        view.requestRender();
    }

    /**
     * ChangeFilterCallback hook that lets the caller force a new preview frame.
     */
    @Override
    public void requestRender() {
        view.requestRender();
    }


    }
