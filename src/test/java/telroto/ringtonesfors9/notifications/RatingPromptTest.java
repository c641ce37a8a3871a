/*
 * Checks when installing a sound on the details screen asks for a rating, each test on a fresh
 * screen for new5 with storage granted and Media registered. install presses option 1 and returns
 * the latest dialog's title, press taps a button and idles for a second, and succeed checks that
 * each of its installs shows only the success dialog.
 */
package telroto.ringtonesfors9.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt after installs of a sound, each install made through option 1. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    RTDtlsActivity details;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.access(true, RTDtlsActivityTest.STORAGE);
        RTDtlsActivityTest.Media.register();
        details = RTDtlsActivityTest.open("new5");
    }

    /** Installs the sound and returns the title of the dialog that follows. */
    String install() {
        details.findViewById(R.id.btnOption1).performClick();
        return title();
    }

    String title() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString();
    }

    void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        TestApp.idle(1000);
    }

    /** Installs that show only the success dialog, closed with OK. */
    void succeed(int installs) {
        for (int i = 0; i < installs; i++) {
            assertEquals(details.getString(R.string.MSG_R_Succ_O), install());
            press(R.id.confirm_button);
        }
    }

    @Test
    public void firstInstallAsksAndRateOpensTheStoreThenNoMoreAsking() {
        // The first install asks; confirming shows a second dialog, and confirming that opens the
        // store page for app_link, after which four more installs never ask.
        assertEquals(details.getString(R.string.MSG_R_Title_Q), install());
        press(R.id.confirm_button);
        assertEquals(details.getString(R.string.MSG_R_Title_Msg), title());
        press(R.id.confirm_button);

        Intent store = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + details.getString(R.string.app_link)),
                store.getData());
        succeed(4);
    }

    @Test
    public void theFourthInstallAfterDecliningAsksAgain() {
        // Cancelling the first question leads to three installs with only the success dialog, and
        // the fourth install after it asks again.
        install();
        press(R.id.cancel_button);
        succeed(3);
        assertEquals(details.getString(R.string.MSG_R_Title_Q), install());
    }

    @Test
    public void theThirdInstallAfterLaterAsksAgain() {
        // Confirming the question but cancelling the second dialog leads to two installs with only
        // the success dialog, and the third install after it asks again.
        install();
        press(R.id.confirm_button);
        press(R.id.cancel_button);
        succeed(2);
        assertEquals(details.getString(R.string.MSG_R_Title_Q), install());
    }
}
