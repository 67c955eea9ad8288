// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served here): loads always answer "no fill".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    // The listener of the built config is the one a load answers to.
    public void loadAd(LoadConfig config) {
        adListener = config.listener;
        loadAd();
    }

    public class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
