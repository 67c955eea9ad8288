/*
 * Shows one dictionary entry passed in the "word" extra: its English word and meaning, a favourite
 * toggle, share, copy and speak actions, a horizontal row of related words and a banner ad.
 * onCreate reads the entry first, then builds the toolbar, wires the views, loads related words
 * from DictionaryDatabase and shows the ad. Every later step reads wordItem, so the extra must be
 * present. Text-to-speech is created in setupViews and reports back through onInit, which enables
 * the speak button; onDestroy shuts it down.
 */
package com.zentavan.telugudictionary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.adapter.WordListAdapter;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.utils.AdsHelper;
import com.zentavan.telugudictionary.utils.AppLinksHelper;
import com.zentavan.telugudictionary.utils.ClipboardUtils;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Created in setupViews with this activity as its init listener; stopped and shut down in
     * onDestroy.
     */
    private TextToSpeech textToSpeech;

    // UI Components
    Toolbar toolbar;
    TextView wordText, hindiText;
    TextView copyButton, shareButton, voiceButton;
    ShineButton favoriteButton;
    RecyclerView relatedWordsView;
    FrameLayout adPlaceholder;

    // Data & Helpers
    ListItem wordItem;
    AdsHelper adHelper;

    /**
     * Initialize UI components and set up listeners
     */
    private void setupViews() {
        // The engine calls onInit when it is ready, and that callback reads voiceButton, which
        // this method assigns further down.
        textToSpeech = new TextToSpeech(this, this);

        // Initialize views
        wordText = findViewById(R.id.selected_word_txt);
        // wordItem must already be set from the intent, or this first read throws.
        wordText.setText(wordItem.EnglishWord);

        hindiText = findViewById(R.id.hindiTextLearn);
        voiceButton = findViewById(R.id.voice_img);
        copyButton = findViewById(R.id.copy_img);
        shareButton = findViewById(R.id.share_img);
        favoriteButton = findViewById(R.id.shinebtn);
        relatedWordsView = findViewById(R.id.relatedWordList);
        // Related words scroll sideways in a single row.
        relatedWordsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Favorite button listener
        favoriteButton.init(this);
        // A Fav value of "1" is the checked, favourite state.
        if ("1".equals(wordItem.Fav)) {
            favoriteButton.setChecked(true);
        }
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DictionaryDatabase dbHandler = new DictionaryDatabase(DetailActivity.this);
                ListItem updatedItem;

                // Writes a new ListItem with the same English word, meaning and id. Only the flag
                // changes: "1" when isChecked() returns true, "0" otherwise.
                if (favoriteButton.isChecked()) {
                    // Mark as favorite
                    updatedItem = new ListItem(wordItem.EnglishWord, wordItem.HindiWord, wordItem.WordId, "1");
                } else {
                    // Remove from favorites
                    updatedItem = new ListItem(wordItem.EnglishWord, wordItem.HindiWord, wordItem.WordId, "0");
                }
                // Saves the flag for this WordId but leaves wordItem unchanged. Each click
                // therefore takes the flag from the button's current checked state, not from
                // wordItem.Fav.
                dbHandler.updateWord(updatedItem);
            }
        });

        // Share Button Listener
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(getString(R.string.urlShorter));
                // The same "word => meaning" form is built again in the copy listener below.
                String shareBody = wordItem.EnglishWord + " => " + wordItem.HindiWord;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // setFlags replaces every flag already on the intent.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "@ExampleLexicon");
                // The shared text is the urlShorter string, a newline, the entry and a trailing
                // newline; for "sun" that is "<urlShorter>\nsun => <meaning>\n".
                shareIntent.putExtra(Intent.EXTRA_TEXT, uri.toString() + "\n" + shareBody + "\n");
                startActivity(Intent.createChooser(shareIntent, "Share To.."));
            }
        });

        // Copy to Clipboard Listener
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String clipText = wordItem.EnglishWord + " => " + wordItem.HindiWord;
                Uri uri = Uri.parse(getString(R.string.urlShorter));
                // Same text as the share action without the trailing newline, written through the
                // application context.
                ClipboardUtils.copyToClipboard(getApplicationContext(), uri.toString() + "\n" + clipText);
            }
        });

        // Voice Button Listener
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakWord();
            }
        });

        hindiText.setText(wordItem.HindiWord);

    }

    /**
     * Load related words sharing the first two characters of the English word
     * (the whole word is used when it has at most three characters)
     */
    private void loadRelatedWords() {

        DictionaryDatabase database = new DictionaryDatabase(this.getApplicationContext());
        try {
            // Only when the database file is missing is it created and opened; the open result is
            // only logged.
            if (!database.fontFileExists()) {
                database.createDatabase();
                boolean opened = database.openFontDatabase();
                Log.d("db", "=>" + opened);
            }
        } catch (IOException e) {
            // An IOException is printed and loading carries on with the search below.
            e.printStackTrace();
        }

        String searchPrefix;
        List<ListItem> wordList;

        // For "apple" (5 characters) the prefix is "ap"; for "cat" (3 characters) the whole word
        // "cat" is searched.
        if (wordItem.EnglishWord.length() > 3) {
            // Take the first two characters of the English word
            searchPrefix = wordItem.EnglishWord.substring(0, 2);
            wordList = database.searchWordsSafely(searchPrefix);
        } else {
            wordList = database.searchWordsSafely(wordItem.EnglishWord);
        }

        // wordList must not be null here, since size() is called on it.
        Log.e("englishword", "::" + wordItem.EnglishWord + " SIZE " + wordList.size());

        // Initialize and set adapter for the RecyclerView
        RecyclerView.Adapter<WordListAdapter.WordViewHolder> adapter = new WordListAdapter(wordList, this);
        relatedWordsView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Set up the toolbar with back navigation
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbarDetail);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar; the empty title
        // keeps the bar blank.
        getSupportActionBar().setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Speak the word using TextToSpeech engine
     */
    private void speakWord() {
        // QUEUE_FLUSH drops anything still being spoken, so a repeated tap restarts the word
        // instead of queueing it.
        textToSpeech.speak(wordItem.EnglishWord, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the toolbar arrow and the home menu item end up here and close the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_redesign);

        // A missing extra leaves wordItem null, and setupViews then fails on its first read.
        wordItem = (ListItem) getIntent().getSerializableExtra("word");

        // Setup toolbar and views
        setupToolbar();
        setupViews();

        // Load related words
        loadRelatedWords();

        //Ads
        adHelper = new AdsHelper(this);
        adPlaceholder = findViewById(R.id.fl_adplaceholder_detail);
        adHelper.showBanner(adPlaceholder);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // textToSpeech is null only if setupViews never ran. stop halts any speech before shutdown
        // releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.US);

            // The speak button is enabled only when the engine initialised and accepted US
            // English; every other outcome is only logged.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceButton.setEnabled(true);
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppLinksHelper linksHelper = new AppLinksHelper(this);
        // Share, rate and EduApp each go to a new AppLinksHelper; the home id runs the same back
        // handling as the toolbar.
        switch (item.getItemId()) {
            case R.id.share:
                linksHelper.shareApp();
                return true;
            case R.id.rate:
                linksHelper.rateApp();
                return true;
            case R.id.EduApp:
                linksHelper.openEduApp();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
