package com.example.darshan.cartoonphotoeditor;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video whose URI comes as extra "uri".
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("uri")));
        video.start();
    }

    /** Effect sliders ask their screen to redraw; this one shows only the video, so nothing is drawn. */
    public void requestRender() {
    }
}
