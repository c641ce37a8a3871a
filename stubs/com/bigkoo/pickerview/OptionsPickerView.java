// Stand-in for the options picker of the unserved options-picker library (pickerview): a title,
// a confirm button and three option wheels in the bottom panel of BasePickerView. Confirm hands
// the wheels' chosen indexes to the listener optionsSelectListener and closes the picker.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelOptions;

public class OptionsPickerView<T> extends BasePickerView {
    public WheelOptions wheelOptions;
    public TextView tvTitle;
    public OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Activity activity) {
        super(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        tvTitle = new TextView(activity);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.DKGRAY);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Only a confirm button is built here; the library's own picker bar also has a cancel
        // button.
        Button confirm = new Button(activity);
        confirm.setText("OK");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(wheelOptions.wv_option1.getCurrentItem(),
                            wheelOptions.wv_option2.getCurrentItem(), wheelOptions.wv_option3.getCurrentItem(), v);
                }
                OptionsPickerView.this.dismiss();
            }
        });
        bar.addView(confirm);
        contentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setPadding(padding, 0, padding, padding);
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        WheelView[] views = new WheelView[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new WheelView(activity);
            views[i].setId(ids[i]);
            wheels.addView(views[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        contentContainer.addView(wheels);
        wheelOptions = new WheelOptions(wheels);
        wheelOptions.wv_option1 = views[0];
        wheelOptions.wv_option2 = views[1];
        wheelOptions.wv_option3 = views[2];
    }
}
