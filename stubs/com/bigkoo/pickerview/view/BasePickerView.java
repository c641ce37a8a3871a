// Stand-in for the base view of the unserved options-picker library (pickerview): a full-screen
// translucent overlay, added to the activity's decor view, whose content panel slides in at the
// bottom.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.R;

public class BasePickerView {
    /** The content panel, filled by the subclass and animated in with inAnim. */
    public ViewGroup contentContainer;
    /** The activity's decor view that the picker is added to. */
    public ViewGroup decorView;
    /** The picker's root, id R.id.outmost_container. */
    public ViewGroup rootView;
    public Animation inAnim;

    public BasePickerView(Activity activity) {
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        rootView = new FrameLayout(activity);
        rootView.setId(R.id.outmost_container);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        // Takes touches outside the panel, so they don't reach the screen below.
        rootView.setClickable(true);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = panel;
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        inAnim.setDuration(300);
    }

    /** Closes the picker. */
    public void dismiss() {
        decorView.removeView(rootView);
    }

    /** Whether the picker is showing. */
    public boolean isShowing() {
        return rootView.getParent() == decorView;
    }
}
