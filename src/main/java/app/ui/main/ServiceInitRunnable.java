package app.ui.main;

import telroto.ringtonesfors9.notifications.WelcomeActivity;

import j.a.a.util.TrackLibrary;

/**
 * Creates the shared TrackLibrary instance if none exists yet, then loads the tracks using the
 * welcome activity as context.
 */
public class ServiceInitRunnable implements Runnable {

    public final WelcomeActivity activity;

    public ServiceInitRunnable(WelcomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        // An existing instance is reused, so repeated runs reload into the same library rather
        // than replacing it.
        if (TrackLibrary.instance == null) {
            TrackLibrary.instance = new TrackLibrary();
        }
        TrackLibrary.instance.loadTracks(activity);
    }
}
