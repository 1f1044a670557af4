/*
 * Shows a full-screen splash that keeps the screen on for five seconds, then opens
 * PhotoFilterActivity and shows an interstitial ad if one has loaded by then. The Handler and
 * Runnable are kept as fields so that a back press or onDestroy can cancel the pending navigation
 * before it fires.
 */
package com.example.darshan.cartoonphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    /**
     * The delay is in milliseconds; 5000 gives five seconds, which is also all the time the ad has
     * to load before the check in the Runnable.
     */
    private static int SPLASH_TIME_OUT = 5000;
    Handler hl;
    Runnable rbl;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hl = new Handler();
        showAdmobfs();
        rbl = new Runnable() {
            public void run() {
                Intent i = new Intent(SplashActivity.this, PhotoFilterActivity.class);
                startActivity(i);
                finish();
                // If the ad is not loaded yet, the filter screen opens with no ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        };
        hl.postDelayed(rbl, SPLASH_TIME_OUT);
    }

    private void showAdmobfs() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_instertial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener( ) {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
                // Each failed load is retried at once for as long as the activity lives.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }


    public void onBackPressed() {
        try {
            // Cancelling the delayed launch keeps the filter screen from opening after the user
            // has backed out; System.exit then ends the whole process.
            hl.removeCallbacks(rbl);
        } catch (Exception e) {
        }
        finish();
        System.exit(0);
    }

    protected void onDestroy() {
        // This covers other ways the activity can be destroyed before the five seconds pass, which
        // would otherwise still launch the filter screen.
        hl.removeCallbacks(rbl);
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
