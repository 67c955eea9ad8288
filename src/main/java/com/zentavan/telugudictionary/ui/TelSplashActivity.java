/*
 * Shows a splash screen that tries a chain of full-screen ads, one at a time, before opening
 * TelMainActivity. With a network connection, onCreate requests a Facebook interstitial and also
 * starts IronSource in the background. A failed step moves on to the next one: AdMob native, then
 * Facebook native, then AdMob interstitial, whose failure may show a ready IronSource
 * interstitial. Success paths call startMainActivity first and then show their ad, and native ads
 * reach FullScreenHolderActivity through its static fields. The userLeft flag stops success
 * callbacks from opening screens, and onPause detaches listeners and calls finishAffinity for each
 * ad object it holds.
 */
package com.zentavan.telugudictionary.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.customads.AdLoader2;
import com.zentavan.telugudictionary.customads.AdPrefs;
import com.zentavan.telugudictionary.customads.AdTracker;
import com.zentavan.telugudictionary.utils.AdsHelper;
import com.zentavan.telugudictionary.utils.AppInitHelper;
import com.zentavan.telugudictionary.utils.PrefKeys;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class TelSplashActivity extends AppCompatActivity {

    /**
     * Set by loadAdMobInterstitial; startMainActivity and onPause detach its listener when it is
     * non-null.
     */
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Created in loadFbInterstitial, which onCreate calls whenever a connection exists, so onPause
     * normally finds it non-null.
     */
    InterstitialAd fbInterstitial;
    /**
     * Assigned in loadFbNative and nulled in onPause; the loaded callback compares the delivered
     * ad with it by identity.
     */
    com.facebook.ads.NativeAd fbNativeAd;

    AdsHelper setupHelper;
    AppInitHelper prefs;
    Boolean isooredoo = false;
    /**
     * Kept in a field so onPause can clear its listeners and drop it.
     */
    AdLoader.Builder admobNativeBuilder;
    /**
     * Set in onUserLeaveHint; success callbacks check it before opening any screen.
     */
    boolean userLeft = false;

    /**
     * Client-side callbacks are switched on before the IronSource calls below.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);

        // The listener only logs. Load failure does nothing, so the chain never waits on
        // IronSource.
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Interstitial ad is ready.
             */
            @Override
            public void onInterstitialAdReady() {
                AdTracker.logAdError("SPLASH", "IRONSOURCE Splash onInterstitialAdReady");
                AdTracker.logAdEvent(TelSplashActivity.this,"onInterstitialAdReady");
            }

            /**
             * Interstitial ad failed; nothing is done here.
             *
             * @param error
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {

            }

            /**
             * Interstitial ad was closed.
             */
            @Override
            public void onInterstitialAdClosed() {
                AdTracker.logAdError("SPLASH", "Splash onInterstitialAdClosed");

            }

            /**
             * Invoked when the ad fails to show.
             *
             * @param error - An object which represents the reason of the failure.
             */
            @Override

            public void onInterstitialAdShowFailed(IronSourceError error) {
                AdTracker.logAdError("SPLASH", "IRONSRC onInterstitialAdShowFailed"+error.getErrorMessage());
                AdTracker.logAdEvent(TelSplashActivity.this,"Ads is Failed"+error.getErrorMessage());

            }

            /**
             * Invoked when end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {
                AdTracker.logAdError("SPLASH", "onInterstitialAdClicked");

            }

            /**
             * Interstitial ad was opened.
             */
            @Override
            public void onInterstitialAdOpened() {
                AdTracker.logAdError("SPLASH", "Splash onInterstitialAdOpened");

            }

            /**
             * Interstitial ad was shown.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {
                AdTracker.logAdError("SPLASH", "onInterstitialAdShowSucceeded");


            }
        });

        // Loads up front so an ad can be ready by the time the AdMob interstitial fails, which is
        // the only path that shows it.
        IronSource.loadInterstitial();
    }

    /**
     * First step of the chain, with the placement id read from AdPrefs. On load the main screen is
     * opened and the interstitial is shown; on error the chain moves to loadAdMobNative. Returns
     * the same object stored in fbInterstitial.
     */
    private InterstitialAd loadFbInterstitial() {


        AdTracker.logAdError("SPLASHN", "loadFbInterstitialAdsSD");
        fbInterstitial = new InterstitialAd(this, AdPrefs.getStringValue(AdPrefs.fbIdKey));

        // Registers a device so that it receives test ads.
        AdSettings.addTestDevice("28e0d6f8-9ae8-4de5-b5a0-b14325aeb95b");
        // Set the listener

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                 AdTracker.logAdError("SPLASHN", "loadfb interstitial loaded::Dismissed"+ad.getPlacementId());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdTracker.logAdError("SPLASHN", "loadfb onError "+ad.getPlacementId()+" ::: code"+adError.getErrorMessage());

                Log.e("AIO SPLASHN", "FB INTERSTITIAL ::" + adError.getErrorMessage() + " :: code ::" + adError.getErrorCode());
                // An error moves on to the second step whether or not the user has left.
                loadAdMobNative();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // If the user has left, the loaded ad is neither shown nor followed by any screen
                // from this callback.
                if (!userLeft) {
                    // startMainActivity runs first and finishes the splash; the interstitial is
                    // then shown from this still-running callback.
                    startMainActivity();

                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        AdTracker.logAdError("showInterstitial Show", "----- fbads");
                        AdTracker.logAdError("showInterstitial Show", "----- fbads" + fbInterstitial+"");
                    }

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        return fbInterstitial;
    }

    /**
     * Builds an AdMob interstitial with the unit id from AdPrefs and an empty listener, which
     * loadAdMobInterstitial replaces straight after.
     */
    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(AdPrefs.getStringValue(AdPrefs.admobInterstitialIdKey));

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        return interstitial;
    }


    /**
     * Gets the advertiser id in doInBackground, off the main thread, then starts IronSource with
     * it in onPostExecute on the main thread. A null or empty id becomes the literal "userId", so
     * initIronSource always gets a non-empty value.
     */
    private void initUserAndAds() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(TelSplashActivity.this);
            }

            @Override
            protected void onPostExecute(String userId) {

                if (TextUtils.isEmpty(userId)) {
                    userId = "userId";
                }
                AdTracker.logAdError("SPLASH","ads" + userId);

                // Any exception from IronSource setup is printed and swallowed, so the chain
                // started by loadFbInterstitial goes on without IronSource.
                try {
                    initIronSource("YOUR_IRONSOURCE_APP_KEY", userId);
                    IronSource.setUserId(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Last step of the chain. Without the admobStatusKey flag no request is sent, and the main
     * screen opens at once.
     */
    public void loadAdMobInterstitial() {

        // The listed test devices receive test ads for this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("93144887D9769B37FFBD5CF9ED6621BD")
                .addTestDevice("BB8BAA4B4033A96BB45A0F6DC7CDD8FA")
                .build();
        admobInterstitial = createAdMobInterstitial();
         AdTracker.logAdError("SPLASHN", "... ADMOB init is loaded?::: "+admobInterstitial.isLoaded());


        // Replaces the empty listener set in createAdMobInterstitial.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                AdTracker.logAdError("SPLASHN", "ADMOB ON ERROR ::: "+errorCode);

                // On failure the main screen opens whatever userLeft is. A ready IronSource
                // interstitial is then shown as the last fallback.
                startMainActivity();
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                    AdTracker.logAdError("splash", "loadOnlyFBNativeSplashAdsforFullscreen  IronSource.showInterstitial ? " + IronSource.isInterstitialReady());

                }


            }

            @Override
            public void onAdLoaded() {
                if (!userLeft) {
                    startMainActivity();

                    // startMainActivity removes this listener but keeps the field, so the loaded
                    // ad is still shown after the main screen starts.
                    if (admobInterstitial != null && admobInterstitial.isLoaded()) {

                        admobInterstitial.show();
                        AdTracker.logAdError("showInterstitial Show", "----- admob");
                        AdTracker.logAdError("showInterstitial Show", "----- admob" + admobInterstitial + "");

                    }

                }
            }
        });

        // Example: with the flag off, no request is made, the main screen opens, and the
        // IronSource fallback is never reached.
        if (AdPrefs.getFlag(AdPrefs.admobStatusKey)) {

            admobInterstitial.loadAd(adRequest);

        } else {
            startMainActivity();
        }

    }

    /**
     * Second step: requests an AdMob unified native ad with the unit id from AdPrefs. On load the
     * ad is handed to FullScreenHolderActivity, and that screen is started after the main screen.
     * On failure the chain moves to loadFbNative.
     */
    public void loadAdMobNative() {

        Log.e("SPLASHN ::: ", "Admob native inter -- " + AdPrefs.getStringValue(AdPrefs.admobNativeInterKey));
        Log.e("SPLASHN Admob nativeIN", AdPrefs.getStringValue(AdPrefs.admobNativeInterKey));
        admobNativeBuilder = new AdLoader.Builder(TelSplashActivity.this, AdPrefs.getStringValue(AdPrefs.admobNativeInterKey));

        AdLoader adLoader = admobNativeBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                AdTracker.logAdError("splash", "FullScreenHolderActivity.gadnativeads show done");
                if (!userLeft) {
                    // The static field is the hand-off; the intent started below carries no
                    // extras.
                    FullScreenHolderActivity.admobNativeAd = unifiedNativeAd;

                    startMainActivity();
                    if (FullScreenHolderActivity.admobNativeAd != null) {
                        Intent i = new Intent(TelSplashActivity.this, FullScreenHolderActivity.class);
                        startActivity(i);

                    }
                }


            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook native ad.
                loadFbNative();

            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .build()).build();

        // A plain request without the test devices that loadAdMobInterstitial adds.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Loads the ad configuration, resets the ad-free flag, and starts the ad chain only when a
     * connection exists. Without one, or if starting the chain throws, the main screen opens at
     * once. The AdsHelper setup calls at the end run in every case, because finish() does not end
     * onCreate early.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        prefs = new AppInitHelper(this);
        setupHelper = new AdsHelper(this);
        AdLoader2.loadAdConfig();
        AdLoader2.fetchAdsFromServer(this);

        // Written on each launch, so ad-free is always off at start.
        AdPrefs.saveBoolean(AdPrefs.adsFreeKey, false);
        try {
            Log.e("SPLASHN", AdPrefs.getCount(AdPrefs.countKey) + " ::: ");

        } catch (Exception e) {

        }
        // True only when the stored value is non-empty and equals "true", ignoring case: "TRUE"
        // gives true, "yes" gives false. The result is only logged.
        Boolean isOoredoo = (!TextUtils.isEmpty(prefs.getValue(PrefKeys.checkKey)) && Boolean.parseBoolean(prefs.getValue(PrefKeys.checkKey)));
        AdTracker.logAdError("conditioncheck",""+isOoredoo);

        if (AdLoader2.hasNetworkConnection(this)) {
            try {
                // The Facebook interstitial drives the chain, while IronSource loads alongside it
                // for the last fallback.
                loadFbInterstitial();
                initUserAndAds();
            }catch (Exception e){
                startActivity(new Intent(this, TelMainActivity.class));
                finish();
                e.printStackTrace();
            }

        } else {
            startActivity(new Intent(this, TelMainActivity.class));
            finish();
        }
        setupHelper.initAds();
        setupHelper.initBanner();
        setupHelper.initInterstitial();
        setupHelper.initNative();
        setupHelper.initRewarded();
        setupHelper.initSettings();



    }






    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Clears ad listeners so late callbacks do not open screens. For each ad object still held, it
     * calls finishAffinity, which finishes this activity and those below it in the task that share
     * its affinity.
     */
    @Override
    protected void onPause() {
        IronSource.onPause(this);
        IronSource.setInterstitialListener(null);

        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            finishAffinity();
        }

        if (fbInterstitial != null) {
            fbInterstitial.buildLoadAdConfig().withAdListener(null);
            finishAffinity();
        }

        if (admobNativeBuilder != null) {
            AdTracker.logAdError("admobbuilder", "inside method pause :: " + admobNativeBuilder);
            // Clearing the builder's listeners and dropping it keeps the pending native request
            // from reaching this activity's callbacks through the builder.
            admobNativeBuilder.forUnifiedNativeAd(null);
            admobNativeBuilder.withAdListener(null);
            admobNativeBuilder = null;
            finishAffinity();

            AdTracker.logAdError("admobbuilder", "finishAffinity");
        }
        // Nulling fbNativeAd makes a later onAdLoaded fail the identity check in loadFbNative.
        if (fbNativeAd != null) {

            fbNativeAd.buildLoadAdConfig().withAdListener(null);
            fbNativeAd = null;
            finishAffinity();

        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Called when the user sends the app away by choice, such as with Home. The flag is set before
     * super and is never reset here.
     */
    @Override
    protected void onUserLeaveHint() {
        AdTracker.logAdError("splash", "userLeavehint :: " + userLeft);
        userLeft = true;
        super.onUserLeaveHint();
    }

    /**
     * Third step. A request is sent only when fbStatusKey is set and FullScreenHolderActivity
     * holds no Facebook native ad; otherwise the chain goes straight to loadAdMobInterstitial.
     * Example: both earlier steps failed and fbStatusKey is false, so the AdMob interstitial is
     * tried next.
     */
    public void loadFbNative() {

        Log.e("SPLASHN ::: ", "FB native inter -- " + AdPrefs.getStringValue(AdPrefs.fbNativeInterKey));

        fbNativeAd = new com.facebook.ads.NativeAd(TelSplashActivity.this, AdPrefs.getStringValue(AdPrefs.fbNativeInterKey));
        // Registers these devices so they receive test ads.
        AdSettings.addTestDevice("df637941-225e-4a94-bbb1-48b474542c25");
        AdSettings.addTestDevice("d77d08a8-383d-4c95-896a-8a6fb1b6e969");
        NativeAdListener fbNativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                AdTracker.logAdError("FbNativeAds", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

                // Clears any earlier hand-off. If the user has left, the chain stops here without
                // opening any screen.
                FullScreenHolderActivity.fbNativeAd = null;

                    if (!userLeft) {
                        FullScreenHolderActivity.admobNativeAd = null;

                        loadAdMobInterstitial();

                    }


            }

            @Override
            public void onAdClicked(Ad ad) {
                AdTracker.logAdValue("FbNativeAds", "Native ad clicked!");

            }

            @Override
            public void onAdLoaded(Ad ad) {


                AdTracker.logAdValue("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad is loaded and ready to be displayed!");
                // The identity check ignores callbacks for any ad other than the current request,
                // including after onPause has nulled the field.
                if (fbNativeAd != null && fbNativeAd == ad) {
                    if (!userLeft){

                        FullScreenHolderActivity.fbNativeAd = fbNativeAd;
                        startMainActivity();
                        if (FullScreenHolderActivity.fbNativeAd != null) {
                            Intent i = new Intent(TelSplashActivity.this, FullScreenHolderActivity.class);
                            startActivity(i);
                            AdTracker.logAdError("SPLASHN", "FB SHOW :: ");

                        }
                    }

                }


            }


            @Override
            public void onLoggingImpression(Ad ad) {
                AdTracker.logAdValue("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad impression LogMged!");

            }

        };
        // Initiate a request to load an ad.
        if (AdPrefs.getFlag(AdPrefs.fbStatusKey) && FullScreenHolderActivity.fbNativeAd == null) {
            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(fbNativeAdListener).build());
        } else {
            // Nothing is requested, so the chain goes on to its last step.
            loadAdMobInterstitial();
        }
    }

    /**
     * Shared by every path that leaves the splash for the main screen. It drops the AdMob
     * interstitial listener so a later AdMob callback cannot open the main screen again. It then
     * opens TelMainActivity and finishes the splash.
     */
    public void startMainActivity() {
        AdTracker.logAdError("SPLASH", "SPLASH startSimpleActivity");

        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            // Called only when an AdMob interstitial exists, in addition to the finish() below.
            finishAffinity();
        }

        startActivity(new Intent(TelSplashActivity.this, TelMainActivity.class));
        finish();

    }

}
