// Stand-in for the second wheel's linkage handler of the unserved options-picker library
// (pickerview). The code never turns linkage on (d.h), so it only keeps its wheel options.
package i.d.a.l;

public final class c {
    public final d a;

    public c(d a) {
        this.a = a;
    }
}
