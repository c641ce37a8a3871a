/*
 * Keeps a static reference to the running Application, set in onCreate and read through a
 * synchronized getter that returns null before then.
 */
package telroto.ringtonesfors9.notifications;

import android.app.Application;

public class DroidApp extends Application {
    public static DroidApp instance;

    public static synchronized DroidApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
