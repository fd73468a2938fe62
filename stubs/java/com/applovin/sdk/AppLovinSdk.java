// Stand-in for the AppLovin ads SDK: initialises nothing and shows no ad.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration c);
    }

    public static synchronized AppLovinSdk getInstance(Context c) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String p) {
    }

    public void initializeSdk(SdkInitializationListener l) {
        if (l != null) l.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
