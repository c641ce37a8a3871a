// Stand-in for the wheel options of the unserved options-picker library (pickerview): the view
// holding the three wheels, the wheels, their item lists, the linkage flag and handlers.
package i.d.a.l;

import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class d {
    /** The view holding the three wheels. */
    public final View a;
    public WheelView b;
    public WheelView c;
    public WheelView d;
    public ArrayList<?> e;
    public ArrayList<?> f;
    public ArrayList<?> g;
    /** Linkage: the second and third wheels' items follow the first's choice. */
    public boolean h;
    public b i;
    public c j;

    public d(View a) {
        this.a = a;
    }
}
