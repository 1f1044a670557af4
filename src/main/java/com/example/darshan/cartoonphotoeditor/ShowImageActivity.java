/*
 * Displays an edited image passed in by path and offers buttons that share it or go back to
 * PhotoFilterActivity. onCreate reads the "image_uri" extra into both a File, used by every share
 * action, and a parsed Uri, used for display, so both depend on that extra being present. Sharing
 * turns the File into a content URI through a FileProvider with a fixed authority and grants the
 * receiver read access. An interstitial ad is requested when the screen opens and requested again
 * after each close or failed load. It is only shown when the user leaves for the filter screen.
 */
package com.example.darshan.cartoonphotoeditor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ShowImageActivity extends AppCompatActivity implements View.OnClickListener {
    private Float density;
    private InterstitialAd mInterstitialAd;
    private String image_uri = null;
    private ImageView img_show= null;
    private File saved_file = null;
    int D_height = 0;
    int D_width = 0;

    private DisplayMetrics display = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // Ad loading starts before the views are set up, giving it the whole visit to finish
        // before the folder button may show it.
        showAdmobfs();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        image_uri = getIntent().getStringExtra("image_uri");
        // FileProvider.getUriForFile later needs this path to fall under a root configured for the
        // provider authority used below.
        saved_file = new File(image_uri);
        img_show = findViewById(R.id.img_show);
        display = getResources().getDisplayMetrics();
        density = getResources().getDisplayMetrics().density;
        D_width = display.widthPixels;
        // The height is the screen height minus 150 dp converted to pixels; with density 2.0 and
        // 1920 px it is 1920 - 300 = 1620.
        D_height = (int) (display.heightPixels - (density * 150.0f));
        // The image takes the full screen width, wraps its height and is centred in the parent
        // layout.
        RelativeLayout.LayoutParams main_layout = new RelativeLayout.LayoutParams(D_width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        main_layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        img_show.setLayoutParams(main_layout);
        img_show.setImageURI(Uri.parse(image_uri));
        findViewById(R.id.whatsapp_share).setOnClickListener(ShowImageActivity.this);
        findViewById(R.id.facebook_share).setOnClickListener(ShowImageActivity.this);
        findViewById(R.id.instagram_share).setOnClickListener(ShowImageActivity.this);
        findViewById(R.id.messanger_share).setOnClickListener(ShowImageActivity.this);
        findViewById(R.id.twitter_share).setOnClickListener(ShowImageActivity.this);
        findViewById(R.id.share_more).setOnClickListener(ShowImageActivity.this);
        findViewById(R.id.img_folder).setOnClickListener(ShowImageActivity.this);

    }
    private void showAdmobfs() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_instertial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
                // Each failure immediately triggers another request, with no delay or retry limit.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
                // A fresh request after closing lets isLoaded become true again before the next
                // show.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Five buttons target one app package each through shareImageSocialApp; share_more lets
        // the system chooser list every matching app; img_folder navigates away.
        if (v.getId() == R.id.whatsapp_share) {
            shareImageSocialApp("com.whatsapp","Whatsapp");
        }else if (v.getId() == R.id.instagram_share){
            shareImageSocialApp("com.instagram.android","Instagram");
        }else if (v.getId() == R.id.twitter_share){
            shareImageSocialApp("com.twitter.android","Twitter");
        }else if (v.getId() == R.id.messanger_share){
            shareImageSocialApp("com.facebook.orca","Facebook Messanger");
        }else if (v.getId() == R.id.share_more){
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShowImageActivity.this,"com.intouch.cartoon.fileprovider", saved_file));
            // Without the read grant the receiving app could not open the FileProvider content
            // URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }else if (v.getId() == R.id.facebook_share){
            shareImageSocialApp("com.facebook.katana","Facebook");
        }else if (v.getId() == R.id.img_folder){
            Intent in_main = new Intent(ShowImageActivity.this,PhotoFilterActivity.class);
            startActivity(in_main);
            finish();
            // The ad is shown only if a load has already completed when the filter screen is
            // started; otherwise nothing is shown and the request continues.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
    /**
     * Builds an ACTION_SEND intent with the image stream and a fixed text. It narrows the intent
     * to the given package only when that package is installed, and otherwise shows a long toast
     * without starting anything.
     */
    private void shareImageSocialApp(String packagename,String toast){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShowImageActivity.this,"com.intouch.cartoon.fileprovider", saved_file));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Share image to..");
        sendIntent.setType("image/*");
        if (isPackageInstalled(packagename,ShowImageActivity.this)) {
            sendIntent.setPackage(packagename);
            // With setPackage set, the chooser only offers that package's activities that accept
            // the image.
            startActivity(Intent.createChooser(sendIntent, "Share Image"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install application", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Returns true when getPackageInfo succeeds and false on NameNotFoundException; any other
     * exception reaches the caller.
     */
    private Boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
