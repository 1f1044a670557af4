// Plain stand-in for the Facebook ad SDK's interstitial ad: nothing ever loads and loadAd calls no
// listener back.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }
}
