/*
 * Holds one set of ad objects for one Activity. Each load method builds its ad from an id read
 * from AdPrefs, then sends a request only when that network's status flag is set. Showing is a
 * separate call, so showInterstitialAd does nothing until a load has finished. The interstitial,
 * banner and native loader are built once and reused, while the exit and menu ads are rebuilt on
 * every call. The slot methods at the end use no network ids or flags at all.
 */
package com.zentavan.telugudictionary.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.customads.AdLoader2;
import com.zentavan.telugudictionary.customads.AdPrefs;

/**
 * The ad calls the screens make. Network ads use the ids saved in AdPrefs, so AdPrefs.init must
 * have run; banner and native slots show the house ads of AdLoader2.
 */
public class AdsHelper {
    private final Activity activity;
    private InterstitialAd interstitialAd;
    /**
     * Built from admobRewardedIdKey with the same InterstitialAd type, and shown only as the
     * fallback in showInterstitialAd.
     */
    private InterstitialAd rewardedAd;
    private com.facebook.ads.InterstitialAd exitInterstitialAd;
    private com.facebook.ads.NativeAd bannerNativeAd;
    private com.facebook.ads.NativeAd menuNativeAd;
    private AdLoader nativeLoader;
    private UnifiedNativeAd nativeAd;

    public AdsHelper(Activity activity) {
        this.activity = activity;
    }

    public void initAds() {
        // Both SDKs are started with the application context. The AdMob call also takes the adinit
        // string.
        MobileAds.initialize(activity.getApplicationContext(), activity.getString(R.string.adinit));
        AudienceNetworkAds.initialize(activity.getApplicationContext());
    }

    public void initSettings() {
        // Turns analytics collection on for the whole app, not just this screen.
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);
    }

    public void initBanner() {
        bannerNativeAd = new com.facebook.ads.NativeAd(activity, AdPrefs.getStringValue(AdPrefs.fbBannerNativeIdKey));
    }

    public void initInterstitial() {
        interstitialAd = admobInterstitial(AdPrefs.admobInterstitialIdKey);
    }

    public void initRewarded() {
        rewardedAd = admobInterstitial(AdPrefs.admobRewardedIdKey);
    }

    public void initNative() {
        // Each loaded ad replaces the one in nativeAd. loadNativeFragmentAd builds this loader
        // once and reuses it.
        nativeLoader = new AdLoader.Builder(activity, AdPrefs.getStringValue(AdPrefs.admobNativeIdKey))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;
                    }
                }).build();
    }

    private InterstitialAd admobInterstitial(String idKey) {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(AdPrefs.getStringValue(idKey));
        return ad;
    }

    /**
     * Requests are sent only while the AdMob status flag is on.
     */
    public void loadInterstitialAd() {
        if (interstitialAd == null) initInterstitial();
        // With the flag off, the ad object is still built but never loaded, so a later show finds
        // it not loaded and shows nothing.
        if (AdPrefs.getFlag(AdPrefs.admobStatusKey)) interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitialAd() {
        // Falls back to the rewarded ad only when the interstitial is not loaded. When neither is
        // loaded, nothing happens.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    public void loadExitInterstitialAd() {
        // A new Audience Network interstitial replaces the previous object on every call, so only
        // the latest one can load.
        exitInterstitialAd = new com.facebook.ads.InterstitialAd(activity, AdPrefs.getStringValue(AdPrefs.fbInterstitialIdKey));
        if (AdPrefs.getFlag(AdPrefs.fbStatusKey)) exitInterstitialAd.loadAd();
    }

    public void loadBannerAd() {
        if (bannerNativeAd == null) initBanner();
        // Checks the Audience Network flag, not the AdMob one.
        if (AdPrefs.getFlag(AdPrefs.fbStatusKey)) bannerNativeAd.loadAd();
    }

    public void loadNativeFragmentAd() {
        if (nativeLoader == null) initNative();
        // Checks the AdMob flag, like loadInterstitialAd does.
        if (AdPrefs.getFlag(AdPrefs.admobStatusKey)) nativeLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadMainMenuNativeAd() {
        menuNativeAd = new com.facebook.ads.NativeAd(activity, AdPrefs.getStringValue(AdPrefs.fbNativeIdKey));
        if (AdPrefs.getFlag(AdPrefs.fbStatusKey)) menuNativeAd.loadAd();
    }

    /**
     * These three slot methods give the container to AdLoader2: a single offer for the banner and
     * exit slots, and the offer grid for the native banner.
     */
    public void showBanner(FrameLayout container) {
        AdLoader2.loadSingleAd(activity, container);
    }

    public void loadNativeBanner(FrameLayout container) {
        AdLoader2.loadNativeAd(activity, container);
    }

    public void loadExitBanner(FrameLayout container) {
        AdLoader2.loadSingleAd(activity, container);
    }
}
