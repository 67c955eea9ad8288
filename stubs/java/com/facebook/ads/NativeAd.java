// Stand-in for Facebook Audience Network's NativeAd (the SDK is not served here): loads always answer "no fill".
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd<NativeAdListener> {

    /**
     * The context is ignored here; the real class uses it.
     */
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    // Never loaded here, so there is no headline; tests may subclass to supply one.
    public String getAdHeadline() {
        return null;
    }
}
