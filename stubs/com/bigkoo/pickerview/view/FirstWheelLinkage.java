// Stand-in for the first wheel's linkage handler of the unserved options-picker library
// (pickerview). The code never turns linkage on (WheelOptions.linkage), so it only keeps its
// wheel options.
package com.bigkoo.pickerview.view;

public final class FirstWheelLinkage {
    public final WheelOptions wheelOptions;

    public FirstWheelLinkage(WheelOptions wheelOptions) {
        this.wheelOptions = wheelOptions;
    }
}
