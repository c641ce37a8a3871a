// Stand-in for the options picker of the unserved options-picker library (pickerview): a title,
// a confirm button and three option wheels in the bottom panel of i.d.a.l.a. Confirm hands the
// wheels' chosen indexes to the listener p and closes the picker.
package i.d.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

public class a<T> extends i.d.a.l.a {
    public i.d.a.l.d l;
    public TextView o;
    public i.d.a.j.a p;

    public a(Activity activity) {
        super(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        o = new TextView(activity);
        o.setTextSize(18);
        o.setTextColor(Color.DKGRAY);
        bar.addView(o, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button confirm = new Button(activity);
        confirm.setText("OK");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (p != null) {
                    p.a(l.b.getCurrentItem(), l.c.getCurrentItem(), l.d.getCurrentItem(), v);
                }
                a.this.a();
            }
        });
        bar.addView(confirm);
        d.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setPadding(padding, 0, padding, padding);
        int[] ids = {f_2.options1, f_2.options2, f_2.options3};
        WheelView[] views = new WheelView[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new WheelView(activity);
            views[i].setId(ids[i]);
            wheels.addView(views[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        d.addView(wheels);
        l = new i.d.a.l.d(wheels);
        l.b = views[0];
        l.c = views[1];
        l.d = views[2];
    }
}
