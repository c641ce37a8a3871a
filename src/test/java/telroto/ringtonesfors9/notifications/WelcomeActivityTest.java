/*
 * Checks the splash's timing on the main looper. A back press does not close it, nothing has
 * started at 2.5 s, and at 3 s it starts the main screen and finishes.
 */
package telroto.ringtonesfors9.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void splashOpensTheMainScreenAfterThreeSecondsAndIgnoresBack() throws Exception {
        WelcomeActivity splash = (WelcomeActivity) TestApp.launch(TestApp.launcherIntent()).get();

        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestApp.idle(2500);
        assertFalse(splash.isFinishing());
        // peek leaves the started-activity queue unchanged, so the later get still finds the
        // start.
        assertEquals(null, shadowOf(TestApp.app()).peekNextStartedActivity());

        // 500 ms more reaches the 3 s mark.
        TestApp.idle(500);
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
