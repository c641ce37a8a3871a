/*
 * Holds a reference to the main activity and fills the MainCallbacks listener role; it has no
 * behaviour of its own.
 */
package app.ui.main;

import telroto.ringtonesfors9.notifications.AppMainActivity;

import callback.listener.api.MainCallbacks;

public class ActivityHolder implements MainCallbacks.Listener {

    public final AppMainActivity activity;

    public ActivityHolder(AppMainActivity activity) {
        this.activity = activity;
    }
}
