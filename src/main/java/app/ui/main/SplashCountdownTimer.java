package app.ui.main;

import android.os.CountDownTimer;

import telroto.ringtonesfors9.notifications.WelcomeActivity;

/**
 * Drives the welcome screen's progress bar from a CountDownTimer and calls the activity's
 * startMainActivity when the count ends.
 */
public class SplashCountdownTimer extends CountDownTimer {

    public final WelcomeActivity activity;

    public SplashCountdownTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // onTick may not fire at exactly 0 ms, so the bar is set to full before moving on.
        activity.progressBar.setProgress(100.0F);

        activity.startMainActivity();

    }

    @Override
    public final void onTick(long millisUntilFinished) {

        // The math assumes a 3000 ms total. With 1500 ms left, (3000 - 1500) * 100 / 3000 = 50.
        int progress = (int) ((3000L - millisUntilFinished) * 100L / 3000L);
        activity.progressBar.setProgress(progress);
    }


}
