/*
 * Checks the About screen that the main screen's third option opens: the test launches the intent
 * main asked Robolectric to start, reads the description text and presses the screen's back
 * button.
 */
package telroto.ringtonesfors9.notifications;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void aboutShowsThePrivacyTextAndBackClosesIt() throws Exception {
        AppMainActivity main = TestApp.startMain();
        main.findViewById(R.id.btnOption3).performClick();
        // Robolectric only records the intent main sent, so the test launches it itself before it
        // can read the About views.
        AboutActivity about = (AboutActivity) TestApp.launch(shadowOf(TestApp.app()).getNextStartedActivity()).get();

        String text = ((TextView) about.findViewById(R.id.tvDesc)).getText().toString();
        assertTrue(text.contains("Privacy Policy"));
        about.findViewById(R.id.btnBack).performClick();
        assertTrue(about.isFinishing());
    }
}
