// Stand-in for the view ids of the unserved options-picker library (pickerview): plain ids that
// the picker stand-in (i.d.a.l.a, i.d.a.a) sets on its own views.
package i.d.a;

import android.view.View;

public final class f_2 {
    public static final int outmost_container = View.generateViewId();
    public static final int options1 = View.generateViewId();
    public static final int options2 = View.generateViewId();
    public static final int options3 = View.generateViewId();

    private f_2() {
    }
}
