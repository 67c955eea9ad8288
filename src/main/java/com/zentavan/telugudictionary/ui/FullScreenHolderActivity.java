/*
 * Reads the two static ad fields, takes the AdMob ad when both are set, and shows only its
 * headline. With neither set, the headline keeps its layout text. Both fields are static, so
 * whoever sets them must also clear them, as the tests do; otherwise a later launch shows the same
 * ad again.
 */
package com.zentavan.telugudictionary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zentavan.telugudictionary.R;

/**
 * Shows the native ad that the splash hands over in one of the static fields, over the main
 * screen, until the close control is tapped.
 */
public class FullScreenHolderActivity extends AppCompatActivity {
    public static UnifiedNativeAd admobNativeAd;
    public static com.facebook.ads.NativeAd fbNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_holder);

        TextView headline = findViewById(R.id.holder_headline);
        if (admobNativeAd != null) {
            headline.setText(admobNativeAd.getHeadline());
        } else if (fbNativeAd != null) {
            headline.setText(fbNativeAd.getAdHeadline());
        }

        findViewById(R.id.holder_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
