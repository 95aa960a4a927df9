// Stand-in for Google Mobile Ads, whose SDK and ad service can't be had here: every load answers
// on the main thread with an ad that shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * The body is empty, so nothing appears, unlike the SDK's full screen ad.
     */
    public void show(Activity activity) {
    }
}
