/*
 * Robolectric tests that run AdLoader2's house ads through AdPrefs and AdsHelper, from server
 * fetch and cached replies to the filled slots, plus the offline retry dialog, the auto-fit grid
 * and the full-screen ad holder. Every test first calls StandInServer.ensureStarted and builds
 * AppInitHelper, so AdPrefs is open and AdClient has its base URL. AdPrefs state is not reset
 * between tests unless a test clears it itself.
 */
package com.zentavan.telugudictionary.customads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.ui.FullScreenHolderActivity;
import com.zentavan.telugudictionary.ui.TelSplashActivityTest;
import com.zentavan.telugudictionary.utils.AdsHelper;
import com.zentavan.telugudictionary.utils.AppInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    Context app = RuntimeEnvironment.getApplication();
    Activity activity;

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        new AppInitHelper(app);
        // A plain Activity is enough: the ads need a context to inflate into and to start intents
        // from, and its shadow records those intents.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fetchedOffersFillTheNativeGridAndTheSingleSlot() throws Exception {
        // The fetch finishes later, so the test waits until the cached sponsor value is JSON
        // before it fills any slot.
        AdLoader2.fetchAdsFromServer(activity);
        TelSplashActivityTest.await(() -> AdPrefs.getStringValue(AdPrefs.sponsorValueKey).startsWith("{"));
        AdsHelper ads = new AdsHelper(activity);

        FrameLayout grid = new FrameLayout(activity);
        ads.loadNativeBanner(grid);
        // The grid is the slot's first child, and its adapter holds the three offers from the
        // fetched reply.
        assertEquals(3, ((RecyclerView) grid.getChildAt(0)).getAdapter().getItemCount());

        FrameLayout single = new FrameLayout(activity);
        ads.showBanner(single);
        View offer = single.getChildAt(0);
        assertEquals("Word Puzzle Quest", ((TextView) offer.findViewById(R.id.ad_app_name)).getText().toString());
        // Tapping the offer starts ACTION_VIEW for the offer's package. The shadow records the
        // intent instead of launching it.
        offer.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.example.wordpuzzle"));
    }

    @Test
    public void unknownPackageAndEmptyCacheShowNoOffer() {
        // A reply with status "0" is cached directly, with no server involved, and neither loader
        // adds a view to the slot.
        AdPrefs.saveString(AdPrefs.sponsorValueKey, "{\"status\":\"0\",\"message\":\"Unknown package\"}");
        FrameLayout slot = new FrameLayout(activity);
        AdLoader2.loadNativeAd(activity, slot);
        AdLoader2.loadSingleAd(activity, slot);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void firstRunSavesDefaultsButAnEmptyCacheDoesNot() {
        // On a first run loadAdConfig saves the default ids, so the AdMob interstitial key holds
        // its default value.
        AdLoader2.loadAdConfig();
        assertEquals("YOUR_ADMOB_AD_UNIT_ID_A", AdPrefs.getStringValue(AdPrefs.admobInterstitialIdKey));

        // After every saved value is cleared and an empty sponsor value is cached, loadAdConfig
        // saves nothing, and the key reads "0".
        AdPrefs.editor.clear().commit();
        AdPrefs.saveString(AdPrefs.sponsorValueKey, "");
        AdLoader2.loadAdConfig();
        assertEquals("0", AdPrefs.getStringValue(AdPrefs.admobInterstitialIdKey));
    }

    @Test
    public void offlineShowsTheNoInternetDialogAndRetryOpensWirelessSettings() {
        // With no active default network, fetchAdsFromServer shows a dialog instead of sending a
        // request. Its update_bttn opens the wireless settings screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        AdLoader2.fetchAdsFromServer(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_bttn).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void gridSpanCountFollowsItsWidth() {
        RecyclerView grid = new RecyclerView(activity);
        // A column width of 100 against a 350-wide grid gives 3 spans: the 50 left over does not
        // make a fourth column. The span count is read only after measure and layout have run.
        GridLayoutManager layout = new AutoFitGridLayoutManager(activity, 100);
        grid.setLayoutManager(layout);
        // An empty OfferAdapter gives the grid something to lay out. The span count is checked
        // without any items.
        grid.setAdapter(new AdLoader2.OfferAdapter(new java.util.ArrayList<>()));
        grid.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 350, 200);
        assertEquals(3, layout.getSpanCount());
    }

    @Test
    public void holderShowsTheHandedAdAndCloses() {
        // An anonymous UnifiedNativeAd that overrides only getHeadline is enough, because the
        // holder reads nothing else from it.
        FullScreenHolderActivity.admobNativeAd = new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return "Learn a word a day";
            }
        };
        FullScreenHolderActivity holder = Robolectric.buildActivity(FullScreenHolderActivity.class).setup().get();
        assertEquals("Learn a word a day", ((TextView) holder.findViewById(R.id.holder_headline)).getText().toString());
        holder.findViewById(R.id.holder_close).performClick();
        // isFinishing is true because the close tap called finish.
        assertTrue(holder.isFinishing());
        // Cleared at the end because the field is static and would otherwise carry into later
        // tests.
        FullScreenHolderActivity.admobNativeAd = null;
    }
}
