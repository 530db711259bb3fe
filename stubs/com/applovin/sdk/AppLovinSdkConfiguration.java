// Stand-in for the AppLovin MAX SDK, written for this project: only what the app uses.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
