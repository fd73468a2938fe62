// Stand-in for the AppLovin SDK configuration object (empty).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
