// Stand-in for the options-select listener of the unserved options-picker library (pickerview).
package i.d.a.j;

import android.view.View;

public interface a {
    /** Called by the picker's confirm button with the chosen index of each wheel. */
    void a(int options1, int options2, int options3, View v);
}
