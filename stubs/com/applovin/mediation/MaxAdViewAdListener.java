// Stand-in for the AppLovin MAX SDK's banner listener (not served here): the ad listener plus the
// expand and collapse events the project's banner listeners implement.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
