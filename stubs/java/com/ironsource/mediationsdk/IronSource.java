// Stand-in for IronSource's IronSource (the SDK is not served here): interstitial loads always answer "no ads to show".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static final int ERROR_CODE_NO_ADS = 509;
    private static final String ERROR_MESSAGE_NO_ADS = "No ads to show";

    private static volatile InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void setUserId(String userId) {
    }

    /**
     * This does nothing here, whereas the real call starts the SDK.
     */
    public static void init(Activity activity, String appKey) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_CODE_NO_ADS, ERROR_MESSAGE_NO_ADS));
                }
            }
        });
    }

    // No advertising id here.
    public static String getAdvertiserId(Context context) {
        return "";
    }

    /**
     * This is always false, because no load succeeds here; the real value turns true after
     * onInterstitialAdReady.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener != null) {
                    listener.onInterstitialAdShowFailed(new IronSourceError(ERROR_CODE_NO_ADS, ERROR_MESSAGE_NO_ADS));
                }
            }
        });
    }

    public static void onPause(Activity activity) {
    }
}
