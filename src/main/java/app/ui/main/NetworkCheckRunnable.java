package app.ui.main;

import telroto.ringtonesfors9.notifications.AppMainActivity;
import telroto.ringtonesfors9.notifications.ConnectivityReceiver;

/**
 * Polls connectivity. Each run posts a UI-thread task that reads ConnectivityReceiver.isConnected
 * and passes the result to the activity's onConnectivityChanged, then reposts itself on the
 * activity's netHandler.
 */
public class NetworkCheckRunnable implements Runnable {

    public final AppMainActivity activity;

    public NetworkCheckRunnable(AppMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reschedules itself every 2000 ms and keeps running until its callbacks are removed from
     * netHandler.
     */
    @Override
    public void run() {
        // onConnectivityChanged is always called on the UI thread, whatever thread netHandler
        // posts to.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isConnected = ConnectivityReceiver.isConnected();
                activity.onConnectivityChanged(isConnected);
            }
        });

        System.out.println("checkNetworkInRunnableThrd ");
        // Stopping the loop needs removeCallbacks on netHandler with this same instance.
        activity.netHandler.postDelayed(this, 2000);
    }
}
