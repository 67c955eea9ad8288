/*
 * Checks that each row of TelSettingsActivity starts its intent. The more-apps and privacy URLs
 * are saved in AdPrefs before each test, and the rows must open exactly those values. Intents
 * wrapped in a chooser are unwrapped before they are compared.
 */
package com.zentavan.telugudictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.customads.AdPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelSettingsActivityTest {

    @Before
    public void setUp() {
        // AdPrefs is initialised with the application context before saveString is called.
        AdPrefs.init(RuntimeEnvironment.getApplication());
        AdPrefs.saveString(AdPrefs.privacyPolicyKey, "https://example.com/privacy");
        AdPrefs.saveString(AdPrefs.moreAppKey, "https://example.com/apps");
    }

    private Intent click(TelSettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Each click is checked against the intent it started, since getNextStartedActivity
        // consumes it. A click that starts nothing gives null and fails on getAction.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Choosers are unwrapped to the intent they offer.
        return Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    @Test
    public void eachRowFiresItsIntent() {
        TelSettingsActivity activity = Robolectric.buildActivity(TelSettingsActivity.class).setup().get();

        assertEquals(Intent.ACTION_SEND, click(activity, R.id.row_share).getAction());
        // Only the tail of the link is checked, so any store URL ending with the package id
        // passes.
        assertTrue(click(activity, R.id.row_rate).getDataString()
                .endsWith("id=com.zentavan.telugudictionary"));
        assertEquals("https://example.com/apps", click(activity, R.id.row_more_apps).getDataString());
        Intent privacy = click(activity, R.id.row_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy", privacy.getDataString());
        assertTrue(click(activity, R.id.row_feedback).getDataString().startsWith("mailto:"));

        activity.findViewById(R.id.settings_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
