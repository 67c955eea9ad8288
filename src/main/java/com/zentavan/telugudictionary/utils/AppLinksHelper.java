/*
 * Builds intents for the given Activity and starts them right away. Share and feedback go through
 * a chooser, rating tries the store app before the web page, and the more-apps link is read from
 * AdPrefs, so AdPrefs.init must have run first.
 */
package com.zentavan.telugudictionary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.customads.AdPrefs;

/**
 * The share, rate, more-apps and feedback links of the menus, the settings screen and the exit
 * dialog.
 */
public class AppLinksHelper {
    private final Activity activity;

    public AppLinksHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.urlShorter));
        activity.startActivity(Intent.createChooser(shareIntent, "Share To.."));
    }

    /**
     * The store app's page of this package, or the web page when no store app is there.
     */
    public void rateApp() {
        // The package name is read at run time, so both links always point at the installed
        // application id.
        String packageName = activity.getPackageName();
        try {
            // When no app handles the market: link, startActivity throws
            // ActivityNotFoundException, and the catch opens the https page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void openEduApp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdPrefs.getStringValue(AdPrefs.moreAppKey))));
    }

    public void openFeedback() {
        // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps. The chooser lists
        // them even when one of them is set as the default.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        activity.startActivity(Intent.createChooser(intent, "Send feedback"));
    }
}
