// Stand-in for AppLovin MAX's interstitial ad (ad services are not rebuilt here): it loads at
// once and, shown, displays nothing and is closed at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * AppLovin loads over the network instead, and shows the ad until it is closed.
     */
    public void loadAd() {
        ready = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        if (listener != null) listener.onAdHidden();
    }
}
