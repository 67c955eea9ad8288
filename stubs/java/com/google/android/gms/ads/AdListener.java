// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): a listener base with empty callbacks.
package com.google.android.gms.ads;

/**
 * This has fewer callbacks than the real class, which also has onAdOpened.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
