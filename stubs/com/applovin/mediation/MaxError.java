// Stand-in for the AppLovin MAX SDK's ad error (not served here): the stand-in ad classes hand one
// to onAdLoadFailed, and the project's listeners log its message.
package com.applovin.mediation;

public interface MaxError {

    String getMessage();
}
