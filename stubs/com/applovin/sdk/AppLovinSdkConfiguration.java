// Stand-in for the AppLovin SDK's configuration (not served here): handed to the initialization
// listener, which reads nothing from it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
