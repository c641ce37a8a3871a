/*
 * Covers the consent flow on the main screen's first start and the AppLovin MAX banners that it
 * and the details screen add. Each test starts from TestApp.reset, and the decline test seeds the
 * default shared preferences before the activity starts, so the app reads them during startup.
 */
package telroto.ringtonesfors9.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinPrivacySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The consent dialog on a first launch, then the banners of the main and details screens. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void firstLaunchShowsTheConsentDialogUntilTheFlowEndsThenABanner() throws Exception {
        AppMainActivity main = TestApp.startMain();

        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Exactly one dialog, the consent loading dialog, was shown during startup, and it is
        // already closed when startMain returns.
        assertEquals(1, shown.size());
        TextView text = shown.get(0).findViewById(R.id.showingadtext);
        assertEquals(main.getString(R.string.loading_consent_form), text.getText().toString());
        assertFalse(shown.get(0).isShowing());
        // The read defaults to true, so a missing key fails here; only a stored false passes.
        assertFalse(main.getSharedPreferences("prefManager", 0).getBoolean("isConsentFormFirstTime", true));
        ViewGroup container = main.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(main));

        // A second start finds the flag false and shows no further dialog, so the count of shown
        // dialogs stays at one.
        TestApp.startMain();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void consentDeclinedInTheFormIsPassedOnAsDeclined() throws Exception {
        // What the consent form stores (IAB TCF) once a user to whom GDPR applies declines.
        PreferenceManager.getDefaultSharedPreferences(TestApp.app()).edit()
                .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0000000000").commit();
        AppMainActivity main = TestApp.startMain();

        assertFalse(AppLovinPrivacySettings.hasUserConsent(main));
    }

    @Test
    public void detailsScreenHasItsBanner() throws Exception {
        AppMainActivity main = TestApp.startMain();
        // The intent for RTDtlsActivity carrying the first track is only recorded by Robolectric,
        // so the test launches it to get the screen.
        main.adapter.startItemActivity(RTDtlsActivity.class, main.rList.get(0));
        Intent details = shadowOf(TestApp.app()).getNextStartedActivity();
        RTDtlsActivity screen = (RTDtlsActivity) TestApp.launch(details).get();

        ViewGroup container = screen.findViewById(R.id.ad_view_container_dtl);
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
    }
}
