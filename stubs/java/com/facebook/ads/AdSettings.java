// Stand-in for Facebook Audience Network's AdSettings (the SDK is not served here): test devices are ignored.
package com.facebook.ads;

public class AdSettings {
    private AdSettings() {
    }

    /**
     * Empty in this stub, whereas the SDK registers the hash so that device is served test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
