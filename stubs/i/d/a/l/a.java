// Stand-in for the base view of the unserved options-picker library (pickerview): a full-screen
// translucent overlay, added to the activity's decor view, whose content panel slides in at the
// bottom.
package i.d.a.l;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import i.d.a.f_2;

public class a {
    /** The content panel, filled by the subclass and animated in with j. */
    public ViewGroup d;
    /** The activity's decor view that the picker is added to. */
    public ViewGroup e;
    /** The picker's root, id f_2.outmost_container. */
    public ViewGroup f;
    public Animation j;

    public a(Activity activity) {
        e = (ViewGroup) activity.getWindow().getDecorView();
        f = new FrameLayout(activity);
        f.setId(f_2.outmost_container);
        f.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        f.setBackgroundColor(0x60000000);
        // Takes touches outside the panel, so they don't reach the screen below.
        f.setClickable(true);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        f.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        d = panel;
        j = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        j.setDuration(300);
    }

    /** Closes the picker. */
    public void a() {
        e.removeView(f);
    }

    /** Whether the picker is showing. */
    public boolean b() {
        return f.getParent() == e;
    }
}
