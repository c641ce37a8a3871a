// Stand-in for the Google Mobile Ads SDK's full screen callback (not served here): empty events the
// code overrides; no ad is ever shown, so none of them is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
