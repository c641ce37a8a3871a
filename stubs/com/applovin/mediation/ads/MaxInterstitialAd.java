// Stand-in for the AppLovin MAX SDK's interstitial ad (not served here): serves no ads. Every load
// answers its listener with a "No fill" failure, and showAd shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, () -> "No fill");
        }
    }

    public void showAd() {
        // No ad is ever loaded, so there is nothing to show.
    }
}
