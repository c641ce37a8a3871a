/*
 * Covers how the app status from the config response reaches the main screen. A response with
 * appstat 1 leaves the track list empty and shows a SweetAlertDialog whose confirm button opens
 * the store page for the response's link. start launches the splash, optionally feeds it a
 * response through AppStatusListener, then opens the main screen that the splash started after 3
 * s. The later tests feed responses while the main screen runs. They check that the periodic
 * network check pauses playback and shows the notice once, and that it waits while there is no
 * active network.
 */
package telroto.ringtonesfors9.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.main.AppStatusListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The app status from the config, the network check and the status notice. */
@RunWith(RobolectricTestRunner.class)
public class StatusNoticeTest {

    private WelcomeActivity splash;

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** Opens the splash, hands it the status response if any, and opens the main screen after 3 s. */
    private AppMainActivity start(String response) throws Exception {
        splash = (WelcomeActivity) TestApp.launch(TestApp.launcherIntent()).get();
        if (response != null) {
            respond(response);
        }
        // The splash starts the main screen after 3 s; that started intent is then built and
        // resumed here, since Robolectric only records it.
        TestApp.idle(3000);
        return (AppMainActivity) TestApp.launch(shadowOf(TestApp.app()).getNextStartedActivity()).get();
    }

    /** Delivers a status response as the splash's config request does. */
    private void respond(String json) throws Exception {
        // Calls the listener directly with a parsed JSON object, so no request goes out.
        new AppStatusListener(splash).onResponse(new JSONObject(json));
    }

    private static int notices() {
        int count = 0;
        // Counts only SweetAlertDialogs that are still showing, since the shown-dialogs list also
        // holds dismissed and other dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SweetAlertDialog && dialog.isShowing()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void statusOneBlocksTheListAndTheNoticeOpensTheStorePage() throws Exception {
        AppMainActivity main = start("{\"appstat\":1,\"link\":\"com.example.other\"}");

        assertEquals(0, main.adapter.getItemCount());
        SweetAlertDialog notice = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(main.getString(R.string.Napp_text), notice.getContentText());
        notice.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        Intent store = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The response's link becomes the package id of a market URI, viewed with ACTION_VIEW.
        assertEquals("market://details?id=com.example.other",
                store.getDataString());
    }

    @Test
    public void networkCheckStopsPlaybackOnceStatusIsOneAndStopsPolling() throws Exception {
        AppMainActivity main = start(null);
        TestApp.media(main.rList.get(0).resourceName, 60000);
        main.findViewById(R.id.btnPlayPause).performClick();

        // With status 0, the check keeps playback going and shows no notice.
        TestApp.idle(2400);
        assertTrue(main.playerInstance.isPlaying());
        assertEquals(0, notices());

        // Status 1 arrives while the main screen is open; within the next 2 s the check pauses
        // playback and shows one notice.
        respond("{\"appstat\":1,\"link\":\"com.example.other\"}");
        TestApp.idle(2000);
        assertFalse(main.playerInstance.isPlaying());
        assertEquals(1, notices());

        // A further 6 s brings no second notice, so the check stops after it has acted.
        TestApp.idle(6000);
        assertEquals(1, notices());
    }

    @Test
    public void withoutNetworkTheCheckWaitsAndAResponseWithoutLinkKeepsTheLink() throws Exception {
        start("{\"appstat\":0,\"link\":\"com.example.other\"}");
        ConnectivityManager manager =
                (ConnectivityManager) TestApp.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);

        respond("{\"appstat\":1}");
        // The status is taken at once even while offline, and a response without a link leaves the
        // earlier link in place.
        assertEquals(1, AppMainActivity.appStatus);
        assertEquals("com.example.other", AppMainActivity.appLink);
        // While there is no active network, the notice waits.
        TestApp.idle(4400);
        assertEquals(0, notices());

        shadowOf(manager).setActiveNetworkInfo(network);
        // Once the network is back, the next check within 2 s shows the notice.
        TestApp.idle(2000);
        assertEquals(1, notices());
    }
}
