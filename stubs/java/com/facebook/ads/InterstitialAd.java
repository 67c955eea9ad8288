// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served here): loads always answer "no fill".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Always false in this stub, and show() never displays anything. The SDK reports true once a
     * load has succeeded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
