package app.ui.main;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import telroto.ringtonesfors9.notifications.AppMainActivity;

import java.util.Timer;

/**
 * Starts the sleep timer for the option chosen in the timer picker.
 */
public class TimerOptionSelectListener implements OnOptionsSelectListener {

    // Seconds for each label AppMainActivity lists, in its order: 2, 10, 15, 20, 30 and 45 mins,
    // then 1 to 5 hours.
    private static final int[] OPTION_SECONDS = {
            2 * 60, 10 * 60, 15 * 60, 20 * 60, 30 * 60, 45 * 60,
            3600, 2 * 3600, 3 * 3600, 4 * 3600, 5 * 3600};

    public final AppMainActivity activity;

    public TimerOptionSelectListener(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // A new choice replaces a running timer. CountdownTask ticks once a second, the first tick
        // after one second.
        activity.cancelTimer();
        activity.remainingTimeSec = OPTION_SECONDS[options1];
        activity.timer = new Timer();
        activity.countdownTask = activity.new CountdownTask();
        activity.timer.schedule(activity.countdownTask, 1000L, 1000L);
    }
}
