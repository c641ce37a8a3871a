package telroto.ringtonesfors9.notifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import j.a.a.util.TrackLibrary;

/**
 * Starts the app as Android does, and answers for the host what a device's decoder would.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Clears what a previous test left in static fields of the app's process. */
    public static void reset() {
        TrackLibrary.instance = null;
        AppMainActivity.appStatus = 0;
        AppMainActivity.appLink = null;
        AppMainActivity.interstitialAd = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent from the manifest, as the home screen sends it. */
    public static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The splash from the launcher, 3 s of the main looper, then the main screen it started. */
    public static AppMainActivity startMain() throws ClassNotFoundException {
        launch(launcherIntent());
        idle(3000);
        AppMainActivity main = (AppMainActivity) launch(shadowOf(app()).getNextStartedActivity()).get();
        idle(100);
        return main;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Registers a raw track's length as a device's decoder would report it. */
    public static void media(String resourceName, int durationMs) {
        Uri uri = Uri.parse("android.resource://" + app().getPackageName() + "/raw/" + resourceName);
        DataSource source = DataSource.toDataSource(app(), uri);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(durationMs));
    }

    /**
     * The access a user gave the app, as a device holds it: the runtime permissions granted, and
     * the write-settings switch on (app op allowed) or off (a device's default).
     */
    public static void access(boolean writeSettings, String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app().getPackageName(),
                writeSettings ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_DEFAULT);
    }
}
