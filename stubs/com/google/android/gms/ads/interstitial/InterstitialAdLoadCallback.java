// Stand-in for the Google Mobile Ads SDK's interstitial load callback (not served here): the two
// outcomes of InterstitialAd.load, of which the stand-in only ever reports the failure.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
