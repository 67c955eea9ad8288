/*
 * Connects each settings row's click to one action. Four rows call AppLinksHelper, which starts
 * share, store, link and mail intents; the privacy row reads its link from AdPrefs here. Nothing
 * on this screen is read or written; the views only carry listeners.
 */
package com.zentavan.telugudictionary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.customads.AdPrefs;
import com.zentavan.telugudictionary.utils.AppLinksHelper;

/**
 * Settings screen: a back control and one row each for sharing, rating, more apps, the privacy
 * policy and feedback. AdPrefs.init must have run, because the privacy row reads its link there.
 */
public class TelSettingsActivity extends AppCompatActivity {

    ImageView backImage;
    TextView shareRow, rateRow, moreAppsRow, privacyRow, feedbackRow;
    AppLinksHelper appLinksHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // One helper is built for this screen, with this activity as the context its intents start
        // from.
        appLinksHelper = new AppLinksHelper(this);

        backImage = findViewById(R.id.settings_back);
        shareRow = findViewById(R.id.row_share);
        rateRow = findViewById(R.id.row_rate);
        moreAppsRow = findViewById(R.id.row_more_apps);
        privacyRow = findViewById(R.id.row_privacy);
        feedbackRow = findViewById(R.id.row_feedback);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chooser with the app name as subject and the urlShorter string as text.
                appLinksHelper.shareApp();
            }
        });

        rateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appLinksHelper.rateApp();
            }
        });

        moreAppsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link saved under moreAppKey in AdPrefs.
                appLinksHelper.openEduApp();
            }
        });

        privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });

        feedbackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a mail chooser addressed to feedback_email, with the app name followed by
                // " feedback" as subject.
                appLinksHelper.openFeedback();
            }
        });
    }

    /**
     * Opens the link saved under privacyPolicyKey, like AppLinksHelper.openEduApp does for its own.
     */
    private void openPrivacyPolicy() {
        // Uri.parse accepts any string, so the saved value is handed as it is to whichever app
        // handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdPrefs.getStringValue(AdPrefs.privacyPolicyKey))));
    }
}
