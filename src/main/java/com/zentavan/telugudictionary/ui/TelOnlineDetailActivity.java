/*
 * Shows one dictionary entry passed in by intent, with its EnglishWord on one line and its
 * HindiWord on the other. The user can mark the entry as a favourite, share or copy it, and hear
 * the English word spoken. onCreate reads the entry from the intent before initViews runs, because
 * initViews reads its favourite flag and every handler reads its words. The favourite toggle
 * writes a new ListItem with the same word id and a flag of "2" or "0" through
 * DictionaryDatabase.updateWord. Speech uses a TextToSpeech engine that initViews creates, onInit
 * sets to US English on success, and onDestroy releases.
 */
package com.zentavan.telugudictionary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.utils.AdsHelper;
import com.zentavan.telugudictionary.utils.ClipboardUtils;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.Locale;

public class TelOnlineDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {


    TextView toTranslationText;
    TextView fromTranslationText;
    ListItem item;
    ShineButton shineButton;
    TextView voiceButton, shareButton, copyButton;
    /**
     * Created in initViews; its language is set only when the onInit callback runs.
     */
    private TextToSpeech tts;
    FrameLayout detailFrame;
    Toolbar toolbar;

    private void initViews() {

        tts = new TextToSpeech(this, this);
        voiceButton = findViewById(R.id.voice_img);
        copyButton = findViewById(R.id.copy_img);
        shareButton = findViewById(R.id.share_img);

        shineButton = findViewById(R.id.shinebtn);


        // Only a flag equal to "2" starts the button checked; a null, empty or other value leaves
        // it unchecked.
        if (!TextUtils.isEmpty(item.Fav) && item.Fav.equals("2")) {

            shineButton.setChecked(true);
        }
        // Checked saves "2" and unchecked saves "0". Each write builds a new ListItem that keeps
        // the word id and both texts, and opens a new DictionaryDatabase helper.
        shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value;
                if (shineButton.isChecked()) {
                    value = "2";
                    ListItem updatedItem = new ListItem(item.EnglishWord, item.HindiWord, item.WordId, value);
                    DictionaryDatabase db = new DictionaryDatabase(TelOnlineDetailActivity.this);
                    db.updateWord(updatedItem);

                } else {
                    value = "0";
                    ListItem updatedItem = new ListItem(item.EnglishWord, item.HindiWord, item.WordId, value);
                    DictionaryDatabase db = new DictionaryDatabase(TelOnlineDetailActivity.this);
                    db.updateWord(updatedItem);

                }
            }
        });

        // Shares, through a system chooser, the text "EnglishWord => HindiWord", then the
        // urlShorter link, each followed by a newline; for example, "book" and "x" give "book =>
        // x", the link, and a newline.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(getString(R.string.urlShorter));
                String shareBody = item.EnglishWord + " => " + item.HindiWord;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "@AllDictionaryApp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + uri.toString() + "\n");
                startActivity(Intent.createChooser(shareIntent, "Share To.."));

            }
        });

        // Copies the same "EnglishWord => HindiWord" text and link that share sends, without the
        // trailing newline.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String clipText = item.EnglishWord + " => " + item.HindiWord;
                Uri uri = Uri.parse(getString(R.string.urlShorter));

                ClipboardUtils.copyToClipboard(getApplicationContext(), clipText + "\n" + uri.toString());

            }

        });


        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                speakWord();
            }
        });
    }

    /**
     * The toolbar's navigation icon calls onBackPressed, so it leaves the screen the same way the
     * Back key does.
     */
    private void setupToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Save Online Translator");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * QUEUE_FLUSH drops whatever is still being spoken; an empty English word shows a toast
     * instead of speaking.
     */
    private void speakWord() {

        if (!TextUtils.isEmpty(item.EnglishWord)) {
            tts.speak(item.EnglishWord, TextToSpeech.QUEUE_FLUSH, null);

        } else {
            Toast.makeText(this, "Speech is Not Ready Yet", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_detail);

        toTranslationText = findViewById(R.id.totranslationtxt);
        fromTranslationText = findViewById(R.id.fromtranslationtxt);
        detailFrame = findViewById(R.id.frameOnlineDetail);
        setupToolbar();

        Intent intent = getIntent();

        // The caller must put a serializable ListItem under "word", as every later step reads it.
        item = (ListItem) intent.getSerializableExtra("word");

        toTranslationText.setText(item.EnglishWord);
        fromTranslationText.setText(item.HindiWord);

        // set click listeners
        initViews();
        AdsHelper adsHelper = new AdsHelper(this);
        adsHelper.loadNativeBanner(detailFrame);


    }

    /**
     * stop and shutdown release the speech engine created in initViews.
     */
    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * On success it sets US English and enables the voice button, unless the engine reports
     * missing data or an unsupported language. Those cases and a failed init only log.
     */
    @Override
    public void onInit(int status) {


        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voiceButton.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
