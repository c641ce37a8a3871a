// Stand-in for the view ids of the unserved options-picker library (pickerview): plain ids that
// the picker stand-in (BasePickerView, OptionsPickerView) sets on its own views.
package com.bigkoo.pickerview;

import android.view.View;

public final class R {
    public static final class id {
        public static final int outmost_container = View.generateViewId();
        public static final int options1 = View.generateViewId();
        public static final int options2 = View.generateViewId();
        public static final int options3 = View.generateViewId();

        private id() {
        }
    }

    private R() {
    }
}
