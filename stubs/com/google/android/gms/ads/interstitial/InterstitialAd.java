// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served here): serves no ads. Every
// load answers its callback with a "No fill" failure, so no instance is ever made.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        if (callback != null) {
            callback.onAdFailedToLoad(new LoadAdError("No fill"));
        }
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
