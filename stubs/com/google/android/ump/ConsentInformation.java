// Stand-in for the consent SDK's consent information (not served here): asks no server. Every
// update succeeds at once on the caller's thread and finds no consent form required, so from then
// on ads may be requested.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    private boolean canRequestAds;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onUpdated, OnConsentInfoUpdateFailureListener onFailed) {
        canRequestAds = true;
        if (onUpdated != null) {
            onUpdated.onConsentInfoUpdateSuccess();
        }
    }

    /** Whether ads may be requested: false until the first update. */
    public boolean canRequestAds() {
        return canRequestAds;
    }

    public interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(FormError formError);
    }
}
