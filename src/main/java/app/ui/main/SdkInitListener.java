package app.ui.main;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import telroto.ringtonesfors9.notifications.AppMainActivity;

/**
 * Callback for AppLovin SDK initialization that does nothing when initialization completes. The
 * activity argument is not stored.
 */
public class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public SdkInitListener(AppMainActivity activity) {
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration config) {
    }
}
