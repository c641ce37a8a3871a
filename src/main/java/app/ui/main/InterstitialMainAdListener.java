/*
 * Logs each full-screen ad lifecycle callback from the AppLovin MAX SDK under the tag "applovin Ad
 * MActivity". It takes no other action and keeps no reference to the activity it is given.
 */
package app.ui.main;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import telroto.ringtonesfors9.notifications.AppMainActivity;

public class InterstitialMainAdListener implements MaxAdListener {

    public InterstitialMainAdListener(AppMainActivity activity) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("applovin Ad MActivity", "on ad loaded callback");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("applovin Ad MActivity", "on ad displayed callback");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("applovin Ad MActivity", "on ad hidden callback");
    }

    @Override
    public void onAdClicked(MaxAd ad) {

        Log.d("applovin Ad MActivity", "on ad clicked callback");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The failure message goes into the log line so a failed load can be traced. No retry or
        // fallback happens here.
        Log.d("applovin Ad MActivity", "on ad failed callback " + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("applovin Ad MActivity", "on ad loaded callback " + error.getMessage());
    }
}
