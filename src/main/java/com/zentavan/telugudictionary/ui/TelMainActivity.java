/*
 * Runs the dictionary's home screen: it binds views, opens or creates the bundled word database,
 * fills two horizontal carousels with random words, and swaps the home scroll for a vertical
 * result list whenever the search box holds text. onCreate calls its helpers in a fixed order:
 * views first, then search setup, then the database and carousels, then click listeners. The
 * search watcher reads the database field, which setupAdapters fills during onCreate, before any
 * typing can happen. Voice input returns through onActivityResult under request code 100 and is
 * written into the search box, so it takes the same search path as typing. Back first clears the
 * search, then offers an exit dialog.
 */
package com.zentavan.telugudictionary.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.adapter.SearchResultAdapter;
import com.zentavan.telugudictionary.adapter.WordListAdapter;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.ocr.OcrCaptureActivity;
import com.zentavan.telugudictionary.utils.AdsHelper;
import com.zentavan.telugudictionary.utils.AppInitHelper;
import com.zentavan.telugudictionary.utils.AppLinksHelper;
import com.zentavan.telugudictionary.utils.ClipboardMonitorService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TelMainActivity extends AppCompatActivity {
    /**
     * Holds whichever list was set last: the random words from setupAdapters or, once the user
     * types, the latest search results.
     */
    List<ListItem> words;
    SearchResultAdapter searchAdapter;
    WordListAdapter wordListAdapter;
    RecyclerView wordList, wordListReverse, wordListAll;
    /**
     * Set in setupAdapters; the text watcher reads it on every edit, so no search can run before
     * that method.
     */
    DictionaryDatabase database;
    EditText searchEdit;
    ImageView clearImage, voiceImage, translateImage;
    TextView headText;
    FirebaseAnalytics analytics;
    ScrollView mainScroll;
    RelativeLayout cardOnlineTranslate, cardOcr, cardSetting, cardFav;
    /**
     * Built in onCreate before any listener is set; card clicks and the exit dialog use it to show
     * or load ads.
     */
    AdsHelper adsHelper;
    CardView nativeAdBanner;

    /**
     * Looks up every view except searchEdit, which setupSearch binds. It gives each list its
     * layout: both carousels scroll horizontally and snap an item into place, while the result
     * list scrolls vertically.
     */
    private void initViews() {

        mainScroll = findViewById(R.id.main_scroll);
        wordList = findViewById(R.id.wordList);
        wordListReverse = findViewById(R.id.wordListReverse);
        wordListAll = findViewById(R.id.wordListAll);
        voiceImage = findViewById(R.id.image_voice);
        translateImage = findViewById(R.id.image_translate);
        clearImage = findViewById(R.id.img_clear);
        headText = findViewById(R.id.mainheadtxt);
        cardFav = findViewById(R.id.cardFav);
        cardOcr = findViewById(R.id.cardOcr);
        cardSetting = findViewById(R.id.cardSetting);
        cardOnlineTranslate = findViewById(R.id.cardOnlineTranslate);
        nativeAdBanner = findViewById(R.id.nativeadbannerMain);


        wordList.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        wordListAll.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        wordListReverse.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        // A SnapHelper serves one RecyclerView at a time, so each carousel gets its own.
        SnapHelper snapHelper = new LinearSnapHelper();
        SnapHelper snapHelperWordList = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(wordListReverse);
        snapHelperWordList.attachToRecyclerView(wordList);
    }

    /**
     * Passes the current search text, which may be empty, as the "headtranslation" extra so the
     * translator starts with what the user typed; the interstitial is requested right after the
     * launch.
     */
    private void openOnlineTranslator() {
        Intent intent = new Intent(this, TelOnlineTranslatorActivity.class);
        intent.putExtra("headtranslation", searchEdit.getText().toString());
        startActivity(intent);
        adsHelper.showInterstitialAd();
    }


    /**
     * Starts the system speech recognizer in free-form mode with the device's default locale; the
     * answer comes back to onActivityResult under request code 100. When no app handles the
     * intent, a short toast is shown instead.
     */
    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the clear button and the four home cards. Clearing the box fires the text watcher,
     * which hides the results and brings back the home scroll.
     */
    private void setClickListeners() {


        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });

        cardOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TelMainActivity.this, OcrCaptureActivity.class));
            }
        });

        cardSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TelMainActivity.this, TelSettingsActivity.class));
            }
        });

        cardOnlineTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnlineTranslator();
            }
        });

        cardFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TelMainActivity.this, FavouritListActivity.class));
                adsHelper.showInterstitialAd();
            }
        });
    }

    /**
     * Creates the database helper and builds the database on first run when its file is absent. It
     * then fills each carousel with a separate getRandomWords call, so the two lists show separate
     * picks. Each list loads in its own try block, so a failure in one still leaves the other
     * shown and only prints the stack trace.
     */
    private void setupAdapters() {
        database = new DictionaryDatabase(getApplicationContext());


        try {

            // The database is created and opened only when its file is missing; an IOException is
            // printed and the method still goes on to the queries.
            if (!database.fontFileExists()) {
                database.createDatabase();
                boolean openDatabase = database.openFontDatabase();
                Log.d("db", "=>" + openDatabase);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        if (database != null) {
            try {
                words = database.getRandomWords();
                wordListAdapter = new WordListAdapter(words, this);
                wordList.setAdapter(wordListAdapter);
                wordListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (database != null) {

            try {
                WordListAdapter adapter = new WordListAdapter(database.getRandomWords(), this);
                // Only this second carousel asks for stable IDs, which lets RecyclerView match
                // item views by adapter ID.
                adapter.setHasStableIds(true);
                wordListReverse.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sets the heading from an HTML string resource, binds searchEdit, and gives the result list
     * an empty adapter so it has one before any typing. All the watcher's work happens in
     * afterTextChanged. Non-empty text hides the home scroll, shows the result list and rebuilds
     * its adapter from database.searchWords. Text cleared to empty reverses those visibilities and
     * leaves the last results in the hidden list.
     */
    private void setupSearch() {

        headText.setText(Html.fromHtml(getResources().getString(R.string.headstring)));
        searchEdit = findViewById(R.id.searchEdt);


        words = new ArrayList<>();
        searchAdapter = new SearchResultAdapter(words, this);
        wordListAll.setAdapter(searchAdapter);


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit runs a fresh query and builds a new adapter; for example, typing "ca"
                // and then "t" searches "ca" and then "cat".
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                    mainScroll.setVisibility(View.GONE);
                    wordListAll.setVisibility(View.VISIBLE);
                    words = database.searchWords(s.toString());
                    searchAdapter = new SearchResultAdapter(words, TelMainActivity.this);
                    wordListAll.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    wordListAll.setVisibility(View.GONE);
                    mainScroll.setVisibility(View.VISIBLE);
                    clearImage.setVisibility(View.GONE);

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a cancellable, untitled dialog with a transparent window so only the layout's own
     * shape shows, and loads an exit banner into its container. No dismisses the dialog. Yes calls
     * finishAffinity, which closes this activity and those below it in the task that share its
     * affinity. Feedback hands off to AppLinksHelper and leaves the dialog open.
     */
    public void showExitDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialog_layout);


        FrameLayout bannerContainer = dialog.findViewById(R.id.exitadcontainer);
        adsHelper.loadExitBanner(bannerContainer);

        View DialogNO = dialog.findViewById(R.id.dialog_no);
        DialogNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        View DialogYES = dialog.findViewById(R.id.dialog_yes);
        DialogYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        View feedBack = dialog.findViewById(R.id.dialog_feedback);
        feedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppLinksHelper(TelMainActivity.this).openFeedback();
            }
        });

        dialog.show();
    }

    /**
     * Reads only a successful result for request code 100 that carries data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code from RecognizerIntent.ACTION_RECOGNIZE_SPEECH
        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {

            ArrayList<String> result = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);


            // The recognizer lists matches with the most confident first. Setting that match as
            // the text fires the watcher and runs the search, and the cursor then moves to the end
            // of the text.
            searchEdit.setText(result.get(0));
            searchEdit.setSelection(searchEdit.getText().length());

        }
    }


    /**
     * Back with text in the box only clears it, which returns the home view through the watcher;
     * with an empty box it opens the exit dialog instead of finishing.
     */
    @Override
    public void onBackPressed() {
        if (searchEdit.getText().toString().length() > 0) {
            searchEdit.setText("");
        } else {
            showExitDialog();
        }

    }

    /**
     * Initializes the ad SDKs, the app init helper and analytics, and starts the clipboard monitor
     * service, before any view work. initViews must run before setupSearch, which uses headText,
     * clearImage, mainScroll and wordListAll. setupSearch must run before setClickListeners, whose
     * clear and translator handlers read searchEdit. Ad loads follow, and the voice and translate
     * icons get their listeners last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_redesign);
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.adinit));
        AudienceNetworkAds.initialize(getApplicationContext());
        new AppInitHelper(this);

        analytics = FirebaseAnalytics.getInstance(this);
        adsHelper = new AdsHelper(this);

        startService(new Intent(this, ClipboardMonitorService.class));


        initViews();
        setupSearch();
        setupAdapters();

        setClickListeners();

        analytics.setAnalyticsCollectionEnabled(true);
        adsHelper.initAds();
        adsHelper.initAds();

        adsHelper.loadNativeBanner(nativeAdBanner);

        adsHelper.loadBannerAd();
        adsHelper.loadInterstitialAd();
        adsHelper.loadExitInterstitialAd();

        adsHelper.loadNativeFragmentAd();

        adsHelper.loadMainMenuNativeAd();


        voiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceSearch();
            }
        });


        translateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOnlineTranslator();
            }
        });

    }

    /**
     * For request code 100, a toast reports whether the first requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }

        }
    }


    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();


        // Logs each resume at error level under the tag "Cycle".
        Log.e("Cycle", "=>OnResume");

    }
}
