/*
 * Starts the app from its launcher intent under Robolectric and follows it to the activity the
 * splash starts. save renders a window's decor view into an ARGB bitmap, and print walks the view
 * tree depth first. The looper is idled between steps so that the splash's delayed start and the
 * main screen's first layout have run.
 */
package telroto.ringtonesfors9.notifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README): the launcher intent from the manifest opens the
 * splash, and the activity it starts after 3 s opens next. Saves target/splash.png and
 * target/main.png and prints the texts that the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = TestApp.launch(TestApp.launcherIntent()).get();
        save(splash, "target/splash.png");
        TestApp.idle(3000);
        Activity main = TestApp.launch(shadowOf(TestApp.app()).getNextStartedActivity()).get();
        TestApp.idle(1000);
        save(main, "target/main.png");
        System.out.println("Main screen (" + main.getClass().getSimpleName() + ") shows:");
        print(main.getWindow().getDecorView());
    }

    static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw; the NATIVE graphics mode on the class is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so target/ must already exist
        // under the working directory.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses print too; views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
