// Stand-in for AppLovin MAX's banner view (ad services are not rebuilt here): an empty view that
// loads nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

public class MaxAdView extends View {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    /**
     * Loads nothing; AppLovin's loadAd requests and shows a banner.
     */
    public void loadAd() {
    }
}
