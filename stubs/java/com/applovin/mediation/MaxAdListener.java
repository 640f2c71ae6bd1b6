// Stand-in for AppLovin MAX's ad listener (ad services are not rebuilt here).
package com.applovin.mediation;

/**
 * Unlike AppLovin's listener, these callbacks take no ad or error object.
 */
public interface MaxAdListener {
    void onAdLoaded();

    void onAdLoadFailed(String error);

    void onAdHidden();
}
