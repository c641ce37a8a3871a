// Stand-in for the consent SDK's consent form (not served here): only the listener told when the
// form is dismissed.
package com.google.android.ump;

public class ConsentForm {

    /** Told when the form is dismissed, with the error or null. */
    public interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
