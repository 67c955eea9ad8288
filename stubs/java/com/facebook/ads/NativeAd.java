// Stand-in for Facebook Audience Network's NativeAd (the SDK is not served here): loads always answer "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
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
                NativeAdListener listener = adListener;
                if (listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    // Never loaded here, so there is no headline; tests may subclass to supply one.
    public String getAdHeadline() {
        return null;
    }

    public class LoadConfig {
        public LoadConfig withAdListener(NativeAdListener listener) {
            adListener = listener;
            return this;
        }
    }
}
