// Stand-in for the second wheel's linkage handler of the unserved options-picker library
// (pickerview). The code never turns linkage on (WheelOptions.linkage), so it only keeps its
// wheel options.
package com.bigkoo.pickerview.view;

public final class SecondWheelLinkage {
    public final WheelOptions wheelOptions;

    public SecondWheelLinkage(WheelOptions wheelOptions) {
        this.wheelOptions = wheelOptions;
    }
}
