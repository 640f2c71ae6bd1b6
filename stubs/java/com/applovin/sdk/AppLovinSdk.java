// Stand-in for the AppLovin ad SDK (ad services are not rebuilt here): it keeps the mediation
// provider and reports itself initialised at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private String mediationProvider;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /**
     * AppLovin initialises asynchronously before calling back.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        listener.onSdkInitialized();
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
