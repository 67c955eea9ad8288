// Stand-in for Facebook Audience Network's NativeAd (the SDK is not served here): loads always answer "no fill".
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd<NativeAdListener> {

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    // Never loaded here, so there is no headline; tests may subclass to supply one.
    public String getAdHeadline() {
        return null;
    }

    // The listener of the built config is the one a load answers to.
    public void loadAd(LoadConfig config) {
        adListener = config.listener;
        loadAd();
    }

    public class LoadConfig {
        private NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
