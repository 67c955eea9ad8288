// Stand-in base of Facebook Audience Network's ads here (the SDK is not served): a load always
// answers "no fill" on the main thread, to the listener of the config that the load was given.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class StandInAd<L extends AdListener> implements Ad {
    private final String placementId;
    L adListener;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                L listener = adListener;
                if (listener != null) {
                    listener.onError(StandInAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    // The listener of the built config is the one a load answers to.
    public void loadAd(LoadConfig config) {
        adListener = config.listener;
        loadAd();
    }

    public class LoadConfig {
        private L listener;

        public LoadConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
