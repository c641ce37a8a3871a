// Stand-in for the AppLovin SDK's privacy settings (not served here): no ads are requested, so the
// user's consent is passed to no one.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
