/*
 * Drives the sleep timer through the main screen while a track plays. The timer button opens the
 * options picker in the activity's decor view, and confirming a wheel index starts a countdown on
 * a java.util.Timer thread. Each tick posts its text update to the main looper. Tests that wait on
 * real ticks sleep in real time and idle the looper so those posts run, while the last test runs
 * the countdown task by hand. Each test can leave a timer running, so tearDown cancels it.
 */
package telroto.ringtonesfors9.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bigkoo.pickerview.lib.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/** The sleep timer, its picker and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    private AppMainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        main = TestApp.startMain();
        // Gives the first track a 60 s length, as a device's decoder would report it, before play
        // is pressed.
        TestApp.media(main.rList.get(0).resourceName, 60000);
        main.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(main.playerInstance.isPlaying());
    }

    @After
    public void tearDown() {
        // Stops any Timer thread the test started, so its ticks don't run on into the next test.
        main.cancelTimer();
    }

    /** Opens the picker with the timer button and returns its root in the decor view. */
    private View openPicker() {
        main.findViewById(R.id.btnTimer).performClick();
        return main.getWindow().getDecorView().findViewById(com.bigkoo.pickerview.R.id.outmost_container);
    }

    /** Opens the picker, turns the first wheel to the option and confirms. */
    private void choose(int option) {
        View root = openPicker();
        ((WheelView) root.findViewById(com.bigkoo.pickerview.R.id.options1)).setValue(option);
        // The confirm click hands the wheel indexes to the activity's listener and removes the
        // picker from the decor view, which the next line checks.
        confirmButton(root).performClick();
        assertNull(main.getWindow().getDecorView().findViewById(com.bigkoo.pickerview.R.id.outmost_container));
    }

    /**
     * Depth-first search that returns the first Button found, or null if there is none. In the
     * picker here, the title bar with the confirm button is added before the wheels, so confirm is
     * found first.
     */
    private static Button confirmButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = confirmButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** Waits in real time (at most 3 s) for the Timer thread's ticks, running what they post. */
    private String await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 60 times at 50 ms each, about 3 s. The text is returned whether or not
        // done became true, so a timeout shows up as a failed assertEquals.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Ticks on the Timer thread post their updates to the main looper, which runs them
            // only when idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main.countdownText.getText().toString();
    }

    @Test
    public void chosenTimeCountsDownAndReleasesThePlayerPastZero() throws Exception {
        choose(0);
        // Lets the first real tick fire before polling starts.
        Thread.sleep(900);
        assertEquals("01:59", await(() -> main.remainingTimeSec < 120));

        // Jumps close to the end instead of waiting two minutes.
        main.remainingTimeSec = 1;
        assertEquals("00:00", await(() -> main.remainingTimeSec == 0));
        // At zero the player still plays; only the following tick releases it and clears the
        // timer.
        assertTrue(main.playerInstance.isPlaying());
        assertEquals("00:00", await(() -> main.playerInstance == null));
        assertNull(main.playerInstance);
        assertNull(main.timer);
    }

    @Test
    public void choosingAgainReplacesTheRunningTimer() throws Exception {
        choose(0);
        Timer first = main.timer;
        choose(1);
        // A cancelled java.util.Timer throws IllegalStateException on schedule, which shows that
        // the second choice cancelled the first timer.
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000L));
        // Option 1 is 10 minutes, 600 s, so the first tick shows 09:59.
        assertEquals("09:59", await(() -> main.remainingTimeSec < 600));
    }

    @Test
    public void backClosesAnOpenPickerAndKeepsTheScreen() {
        assertTrue(openPicker().isShown());
        // Sends both halves of the back key, as a device does.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(main.getWindow().getDecorView().findViewById(com.bigkoo.pickerview.R.id.outmost_container));
        assertFalse(main.isFinishing());
        // Back is taken by the picker alone: the activity keeps running and the latest dialog is
        // not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Each of the 11 options, counted down once, in mm:ss below an hour and hh:mm:ss above. */
    @Test
    public void eachOptionStartsItsOwnDuration() {
        // One tick after starting, each option shows its length minus one second. For example,
        // option 7 is 2 h, or 7200 s, and 7199 s prints as 01:59:59.
        String[] shown = {"01:59", "09:59", "14:59", "19:59", "29:59", "44:59",
                "59:59", "01:59:59", "02:59:59", "03:59:59", "04:59:59"};
        for (int option = 0; option < shown.length; option++) {
            choose(option);
            // With the timer cancelled, only the direct run below ticks, once, on the test thread.
            main.cancelTimer();
            main.countdownTask.run();
            assertEquals(shown[option], main.countdownText.getText().toString());
        }
    }
}
