// Stand-in for the wheel options of the unserved options-picker library (pickerview): the view
// holding the three wheels, the wheels, their item lists, the linkage flag and handlers.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class WheelOptions {
    /** The view holding the three wheels. */
    public final View view;
    public WheelView wv_option1;
    public WheelView wv_option2;
    public WheelView wv_option3;
    public ArrayList<?> mOptions1Items;
    public ArrayList<?> mOptions2Items;
    public ArrayList<?> mOptions3Items;
    /** Linkage: the second and third wheels' items follow the first's choice. */
    public boolean linkage;
    public FirstWheelLinkage wheelListener_option1;
    public SecondWheelLinkage wheelListener_option2;

    public WheelOptions(View view) {
        this.view = view;
    }
}
