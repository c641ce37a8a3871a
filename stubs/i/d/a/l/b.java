// Stand-in for the first wheel's linkage handler of the unserved options-picker library
// (pickerview). The code never turns linkage on (d.h), so it only keeps its wheel options.
package i.d.a.l;

public final class b {
    public final d a;

    public b(d a) {
        this.a = a;
    }
}
