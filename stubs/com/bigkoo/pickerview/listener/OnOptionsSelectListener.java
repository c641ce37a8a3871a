// Stand-in for the options-select listener of the unserved options-picker library (pickerview).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called by the picker's confirm button with the chosen index of each wheel. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
