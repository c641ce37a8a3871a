// Stand-in for the AppLovin SDK's entry point (not served here): serves no ads and reaches no
// server; initializing only reports the SDK initialized to the listener.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static AppLovinSdk instance;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        // No ad networks are mediated here, so the provider name is not used.
    }

    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) {
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        }
    }

    public interface SdkInitializationListener {

        void onSdkInitialized(AppLovinSdkConfiguration config);
    }
}
