// Stand-in for Google Mobile Ads' NativeAdOptions (the SDK is not served here): holds no options.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
