// Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK is not served here): initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing in this stub, unlike the SDK, which starts its own initialisation.
     */
    public static void initialize(Context context) {
    }
}
