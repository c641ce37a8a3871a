// Stand-in for AdMob's mediation adapter (not served here): serves no ads; the code only names its
// class as the key of the extras bundle in an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
