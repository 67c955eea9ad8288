/*
 * Runs the launcher activity, TelSplashActivity, through three startup paths: online with ads,
 * with both ad networks switched off in AdPrefs, and offline. StandInServer is started before each
 * test. await() idles the main looper in 50 ms steps, so a test can wait until the splash has
 * started the main screen and the sponsor value in AdPrefs holds "status":"1". Every path ends
 * with TelMainActivity started and the splash finishing.
 */
package com.zentavan.telugudictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.customads.AdPrefs;
import com.zentavan.telugudictionary.utils.AppInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TelSplashActivityTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StandInServer.ensureStarted();
    }

    /** Starts the manifest's launcher activity the way the launcher does. */
    static Activity launch(Context app) throws Exception {
        // The activity is resolved through the package manager rather than named, so the test also
        // confirms that the manifest's launcher is the splash. The launcher intent is passed in,
        // so the activity receives the same intent a real launch gives it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }
    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 200 rounds of idle plus a 50 ms sleep give the ten-second limit. The sleep lets work on
        // other threads post back to the main looper before the next idle.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle and check after the loop, so a condition that never holds fails here
        // instead of letting the caller carry on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void onlineRunsTheAdChainThenOpensTheMainScreen() throws Exception {
        Activity splash = launch(app);
        assertTrue(splash instanceof TelSplashActivity);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still consume it.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null
                && AdPrefs.getStringValue(AdPrefs.sponsorValueKey).contains("\"status\":\"1\""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TelMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the chain's last step, the AdMob interstitial, was reached, with each step asked once
        assertTrue(((TelSplashActivity) splash).admobInterstitial != null);
        // Exactly one log line under this tag may begin with "FB native", so that step must have
        // run only once.
        assertEquals(1, ShadowLog.getLogsForTag("SPLASHN ::: ").stream().filter(l -> l.msg.startsWith("FB native")).count());
        // Once the main screen is started, nothing else may be launched.
        assertNull(shadowOf(splash).getNextStartedActivity());

        TelMainActivity main = Robolectric.buildActivity(TelMainActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.wordList, R.id.wordListReverse}) {
            RecyclerView strip = main.findViewById(id);
            strip.measure(0, 0);
            // The wide layout attaches several cards in each strip, so their English text can be
            // read and printed.
            strip.layout(0, 0, 2000, 400);
            assertTrue(strip.getAdapter().getItemCount() > 0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                shown.append(((TextView) strip.getChildAt(i).findViewById(R.id.item_english)).getText()).append(' ');
            }
            shown.append('\n');
        }
        System.out.println("Main screen strips:\n" + shown);
    }

    @Test
    public void adsSwitchedOffStillEndTheChainOnTheMainScreen() throws Exception {
        new AppInitHelper(app);
        // Cleared, so the sponsor check in await passes only if the splash stores a new value in
        // this run.
        AdPrefs.saveString(AdPrefs.sponsorValueKey, "");
        AdPrefs.saveBoolean(AdPrefs.admobStatusKey, false);
        AdPrefs.saveBoolean(AdPrefs.fbStatusKey, false);
        Activity splash = launch(app);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null
                && AdPrefs.getStringValue(AdPrefs.sponsorValueKey).contains("\"status\":\"1\""));
        assertEquals(TelMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineOpensTheMainScreenAtOnce() throws Exception {
        // With no active default network, the splash starts the main screen during setup itself.
        // No await is needed, and no FB interstitial is ever created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        Activity splash = launch(app);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TelMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(((TelSplashActivity) splash).fbInterstitial == null);
    }
}
