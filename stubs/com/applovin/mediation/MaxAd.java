// Stand-in for the AppLovin MAX SDK's loaded ad (not served here): serves no ads, so no ad is ever
// handed to a listener; the project's listeners only take it as a parameter.
package com.applovin.mediation;

public interface MaxAd {
}
