/*
 * Sends the input text, with a source and a target language code, to the translation server
 * through Retrofit, and writes the joined reply into resultText. The codes start as en and te.
 * Each is replaced by what SelectLangaugeActivity returns, and the request code tells which one it
 * was. Saving pairs the trimmed input with the shown result in a new DictionaryDatabase row. The
 * save reads whatever is on screen at that moment, so input edited after a translation is saved
 * beside the old result.
 */
package com.zentavan.telugudictionary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.api.TranslationService;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.utils.AdsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Translates the text from "headtranslation" (or typed) between two languages picked with
 * SelectLangaugeActivity, and saves a result as a favourite row with Fav "2".
 */
public class TelOnlineTranslatorActivity extends AppCompatActivity {
    /**
     * These tell onActivityResult which code and label the picked language replaces.
     */
    static final int PICK_SOURCE = 1;
    static final int PICK_TARGET = 2;

    EditText inputEdit;
    TextView fromLangText, toLangText, resultText;
    /**
     * These are the codes sent to the server. Only onActivityResult changes them, and they are not
     * saved, so a recreated activity starts again from en and te.
     */
    String sourceCode = "en", targetCode = "te";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_translator);

        inputEdit = findViewById(R.id.translateEdt);
        fromLangText = findViewById(R.id.fromLangTxt);
        toLangText = findViewById(R.id.toLangTxt);
        resultText = findViewById(R.id.resultTxt);
        // A missing extra gives null, and setText shows null as an empty field.
        inputEdit.setText(getIntent().getStringExtra("headtranslation"));

        fromLangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TelOnlineTranslatorActivity.this, SelectLangaugeActivity.class), PICK_SOURCE);
            }
        });
        toLangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TelOnlineTranslatorActivity.this, SelectLangaugeActivity.class), PICK_TARGET);
            }
        });
        findViewById(R.id.translateBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate();
            }
        });
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTranslation();
            }
        });

        // The banner slot gets AdLoader2's single house ad through AdsHelper.showBanner.
        new AdsHelper(this).showBanner(findViewById(R.id.translatorBanner));
    }

    private void translate() {
        // Input made only of whitespace counts as empty, and no request is sent.
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "Please enter text to translate", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Retrofit client is built on every tap, with the base URL from
        // translate_server_url; Retrofit requires that URL to end in a slash. Gson turns the reply
        // into a JsonElement.
        TranslationService service = new Retrofit.Builder()
                .baseUrl(getString(R.string.translate_server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TranslationService.class);
        // enqueue returns at once and calls onResponse or onFailure later, after the request
        // finishes.
        service.translate(sourceCode, targetCode, text).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                final StringBuilder translation = new StringBuilder();
                // An error status gives a null body, and a reply of any other shape fails while it
                // is parsed. Both throw a RuntimeException and end in onFailure, so the user only
                // sees the failure toast. For [[["one","uno"],["two","dos"]]] the loop builds
                // "onetwo": segments are joined with nothing between them.
                try {
                    // [[["translation","source",...],...],...]: the first element of each segment
                    for (JsonElement segment : response.body().getAsJsonArray().get(0).getAsJsonArray()) {
                        translation.append(segment.getAsJsonArray().get(0).getAsString());
                    }
                } catch (RuntimeException e) {
                    // Goes straight into the failure path. The return stops the empty text from
                    // replacing the shown result.
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultText.setText(translation.toString());
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TelOnlineTranslatorActivity.this, "Translation failed, try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void saveTranslation() {
        // The saved meaning is the text on screen, so a save works only after a translation has
        // filled resultText.
        String result = resultText.getText().toString();
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "Translate something first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in milliseconds becomes WordId, so every save gets a new id unless two
        // saves fall in the same millisecond.
        new DictionaryDatabase(this).insertWord(new ListItem(inputEdit.getText().toString().trim(), result,
                String.valueOf(System.currentTimeMillis()), "2"));
        Toast.makeText(this, "Saved to favourites", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, changes nothing. A returned intent without
        // "gle" sets the code to null.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PICK_SOURCE) {
            sourceCode = data.getStringExtra("gle");
            fromLangText.setText(data.getStringExtra("glename"));
        } else if (requestCode == PICK_TARGET) {
            targetCode = data.getStringExtra("gle");
            toLangText.setText(data.getStringExtra("glename"));
        }
    }
}
