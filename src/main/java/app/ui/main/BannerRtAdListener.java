/*
 * Logs each banner ad lifecycle callback from the AppLovin MAX SDK for RTDtlsActivity, mostly
 * under the tag "Banner RActivity". It takes no other action, and it does not keep the activity it
 * is given.
 */
package app.ui.main;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import telroto.ringtonesfors9.notifications.RTDtlsActivity;

public class BannerRtAdListener implements MaxAdViewAdListener {

    public BannerRtAdListener(RTDtlsActivity activity) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("Banner RActivity", "banner ads on adLoaded callback");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("Banner RActivity", "banner ads on adDisplayed callback");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("Banner RActivity", "banner ads on adHidden callback");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d("Banner RActivity", "banner ads on adClicked callback");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The error message is appended so the log shows why the banner failed to load; nothing
        // retries the load here.
        Log.d("Banner RActivity", "banner ads on adLoadFailed callback " + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("Banner MActivity", "banner ads on adLoaded callback " + error.getMessage());
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        Log.d("Banner RActivity", "banner ads on adExpanded callback");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Log.d("Banner RActivity", "banner ads on adCollapsed callback");
    }
}
