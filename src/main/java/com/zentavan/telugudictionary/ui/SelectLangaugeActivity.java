/*
 * Shows a searchable list of language names and returns the one the user taps to the calling
 * activity. onCreate builds the name list from buildLanguageMap. The search field calls
 * filterLanguages after each edit, which swaps in a new adapter over the matching names; the
 * languages array, the adapter and languageList are the state these steps share. A tap looks the
 * name up in the map, puts its first code and the name into the result intent, sets RESULT_OK and
 * finishes, while the back image finishes with no result. A banner ad fills the bannerAds
 * placeholder.
 */
package com.zentavan.telugudictionary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.utils.AdsHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectLangaugeActivity extends AppCompatActivity {

    ListView languageList;
    FrameLayout bannerAd;
    /**
     * languages holds the full, unfiltered name list and never changes after onCreate. adapter is
     * replaced on every search.
     */
    String[] languages;
    ArrayAdapter<String> adapter;


    /**
     * Maps each language name to a pair of language codes; the second code is
     * empty for some languages.
     *
     * @return HashMap with language names as keys and code pairs as values.
     */
    public static HashMap<String, String[]> buildLanguageMap() {
        // A new map is built on each call, so one caller's changes never reach another caller's
        // map.
        HashMap<String, String[]> languageMap = new HashMap<>();

        // Each value holds two codes. Index 0 is filled for every entry, while index 1 is empty
        // for some: Corsican, for example, maps to {"co", ""}.
        languageMap.put("Afrikaans", new String[]{"af", "af"});
        languageMap.put("Albanian", new String[]{"sq", "sq"});
        languageMap.put("Amharic", new String[]{"am", "am"});
        languageMap.put("Arabic", new String[]{"ar", "ar"});
        languageMap.put("Armenian", new String[]{"hy", "hy"});
        languageMap.put("Azerbaijani", new String[]{"az", "az"});
        languageMap.put("Basque", new String[]{"eu", "eu"});
        languageMap.put("Belarusian", new String[]{"be", "be"});
        languageMap.put("Bengali", new String[]{"bn", "bn"});
        languageMap.put("Bosnian", new String[]{"bs", "bs"});
        languageMap.put("Bulgarian", new String[]{"bg", "bg"});
        languageMap.put("Catalan", new String[]{"ca", "ca"});
        languageMap.put("Cebuano", new String[]{"ceb", "ceb"});
        // Simplified Chinese uses plain "zh", while Traditional uses "zh-TW" with an empty second
        // code.
        languageMap.put("Chinese (Simplified)", new String[]{"zh", "zh"});
        languageMap.put("Chinese (Traditional)", new String[]{"zh-TW", ""});
        languageMap.put("Corsican", new String[]{"co", ""});
        languageMap.put("Croatian", new String[]{"hr", "hr"});
        languageMap.put("Czech", new String[]{"cs", "cs"});
        languageMap.put("Danish", new String[]{"da", "da"});
        languageMap.put("Dutch", new String[]{"nl", "nl"});
        languageMap.put("English", new String[]{"en", "en"});
        languageMap.put("Esperanto", new String[]{"eo", "eo"});
        languageMap.put("Estonian", new String[]{"et", "et"});
        languageMap.put("Finnish", new String[]{"fi", "fi"});
        languageMap.put("French", new String[]{"fr", "fr"});
        languageMap.put("Frisian", new String[]{"fy", ""});
        languageMap.put("Galician", new String[]{"gl", "gl"});
        languageMap.put("Georgian", new String[]{"ka", "ka"});
        languageMap.put("German", new String[]{"de", "de"});
        languageMap.put("Greek", new String[]{"el", "el"});
        languageMap.put("Gujarati", new String[]{"gu", "gu"});
        languageMap.put("Haitian Creole", new String[]{"ht", "ht"});
        languageMap.put("Hausa", new String[]{"ha", ""});
        languageMap.put("Hawaiian", new String[]{"haw", ""});
        languageMap.put("Hebrew", new String[]{"he", "he"});
        languageMap.put("Hindi", new String[]{"hi", "hi"});
        languageMap.put("Hmong", new String[]{"hmn", ""});
        languageMap.put("Hungarian", new String[]{"hu", "hu"});
        languageMap.put("Icelandic", new String[]{"is", "is"});
        languageMap.put("Igbo", new String[]{"ig", ""});
        languageMap.put("Indonesian", new String[]{"id", "id"});
        languageMap.put("Irish", new String[]{"ga", "ga"});
        languageMap.put("Italian", new String[]{"it", "it"});
        languageMap.put("Japanese", new String[]{"ja", "ja"});
        languageMap.put("Javanese", new String[]{"jv", "jv"});
        languageMap.put("Kannada", new String[]{"kn", "kn"});
        languageMap.put("Kazakh", new String[]{"kk", "kk"});
        languageMap.put("Khmer", new String[]{"km", "km"});
        languageMap.put("Korean", new String[]{"ko", "ko"});
        languageMap.put("Kurdish", new String[]{"ku", ""});
        languageMap.put("Kyrgyz", new String[]{"ky", "ky"});
        languageMap.put("Lao", new String[]{"lo", "lo"});
        languageMap.put("Latin", new String[]{"la", "la"});
        languageMap.put("Latvian", new String[]{"lv", "lv"});
        languageMap.put("Lithuanian", new String[]{"lt", "lt"});
        languageMap.put("Luxembourgish", new String[]{"lb", "lb"});
        languageMap.put("Macedonian", new String[]{"mk", "mk"});
        languageMap.put("Malagasy", new String[]{"mg", "mg"});
        languageMap.put("Malay", new String[]{"ms", "ms"});
        languageMap.put("Malayalam", new String[]{"ml", "ml"});
        languageMap.put("Maltese", new String[]{"mt", "mt"});
        languageMap.put("Maori", new String[]{"mi", "mi"});
        languageMap.put("Marathi", new String[]{"mr", "mr"});
        languageMap.put("Mongolian", new String[]{"mn", "mn"});
        languageMap.put("Myanmar (Burmese)", new String[]{"my", "my"});
        languageMap.put("Nepali", new String[]{"ne", "ne"});
        languageMap.put("Norwegian", new String[]{"no", "no"});
        languageMap.put("Nyanja (Chichewa)", new String[]{"ny", ""});
        languageMap.put("Pashto", new String[]{"ps", ""});
        languageMap.put("Persian", new String[]{"fa", "fa"});
        languageMap.put("Polish", new String[]{"pl", "pl"});
        languageMap.put("Portuguese (Portugal, Brazil)", new String[]{"pt", "pt"});
        languageMap.put("Punjabi", new String[]{"pa", "pa"});
        languageMap.put("Romanian", new String[]{"ro", "ro"});
        languageMap.put("Russian", new String[]{"ru", "ru"});
        languageMap.put("Samoan", new String[]{"sm", ""});
        languageMap.put("Scots Gaelic", new String[]{"gd", "gd"});
        languageMap.put("Serbian", new String[]{"sr", "sr"});
        languageMap.put("Sesotho", new String[]{"st", ""});
        languageMap.put("Shona", new String[]{"sn", ""});
        languageMap.put("Sindhi", new String[]{"sd", ""});
        languageMap.put("Sinhala (Sinhalese)", new String[]{"si", "si"});
        languageMap.put("Slovak", new String[]{"sk", "sk"});
        languageMap.put("Slovenian", new String[]{"sl", "sl"});
        languageMap.put("Somali", new String[]{"so", ""});
        languageMap.put("Spanish", new String[]{"es", "es"});
        languageMap.put("Sundanese", new String[]{"su", "su"});
        languageMap.put("Swahili", new String[]{"sw", "sw"});
        languageMap.put("Swedish", new String[]{"sv", "sv"});
        languageMap.put("Tagalog (Filipino)", new String[]{"tl", "tl"});
        languageMap.put("Tajik", new String[]{"tg", "tg"});
        languageMap.put("Tamil", new String[]{"ta", "ta"});
        languageMap.put("Telugu", new String[]{"te", "te"});
        languageMap.put("Thai", new String[]{"th", "th"});
        languageMap.put("Turkish", new String[]{"tr", "tr"});
        languageMap.put("Ukrainian", new String[]{"uk", "uk"});
        languageMap.put("Urdu", new String[]{"ur", "ur"});
        languageMap.put("Uzbek", new String[]{"uz", "uz"});
        languageMap.put("Vietnamese", new String[]{"vi", "vi"});
        languageMap.put("Welsh", new String[]{"cy", "cy"});
        languageMap.put("Xhosa", new String[]{"xh", "xh"});
        languageMap.put("Yiddish", new String[]{"yi", "yi"});
        languageMap.put("Yoruba", new String[]{"yo", ""});
        // Every key is a distinct display name; putting the same name again would overwrite the
        // earlier pair.
        languageMap.put("Zulu", new String[]{"zu", ""});

        // HashMap keeps no insertion order, so the list built from these keys is not alphabetical.
        return languageMap;
    }

    /**
     * Builds a new adapter from languages on every call instead of filtering the current one. The
     * list therefore always shows a subset of the full array, in the array's order.
     */
    public void filterLanguages(String query) {
        Log.d("search", "search :: " + query);
        // An empty query restores the full list. A query of spaces is not empty and matches only
        // names that contain a space, such as "Chinese (Simplified)".
        if (query.length() == 0) {
            // Reset the adapter to show the full list
            adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item, languages);
            languageList.setAdapter(adapter);
            Log.d("search", "search :: " + languages.length);
        } else {
            // Filter languages based on query
            ArrayList<String> filteredLanguages = new ArrayList<>();
            for (String language : languages) {
                // Case-insensitive substring match: the query "GER" becomes "ger" and matches
                // "German".
                if (language.toLowerCase().contains(query.toLowerCase())) {
                    filteredLanguages.add(language);
                }
            }
            Log.d("search", "search :: " + filteredLanguages.size());
            adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item, filteredLanguages);
            languageList.setAdapter(adapter);
            languageList.deferNotifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_langauge);


        bannerAd = findViewById(R.id.bannerAds);

        final HashMap<String, String[]> languageMap = buildLanguageMap();  // Fetch the language map
        // languages follows the map's key order and feeds both the first list and every later
        // filter.
        languages = languageMap.keySet().toArray(new String[0]);    // Prepare array of language names

        adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, languages);
        languageList = findViewById(R.id.langList);
        languageList.setAdapter(adapter);

        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name comes from the adapter currently set, so a position in a filtered list
                // still gives the right name.
                String selectedLanguage = (String) parent.getItemAtPosition(position);
                // The name is always a map key because every list shown is built from the key set;
                // only index 0 of its pair is read.
                String googleLanguage = languageMap.get(selectedLanguage)[0];

                Intent resultIntent = new Intent();
                // The caller receives the first code under both "gle" and "yndx", and the display
                // name under "glename".
                resultIntent.putExtra("gle", googleLanguage);
                resultIntent.putExtra("glename", selectedLanguage);
                resultIntent.putExtra("yndx", googleLanguage);
                setResult(Activity.RESULT_OK, resultIntent);

                // finish only schedules the close, so the log line below still runs.
                finish();  // Close the activity after selecting a language
                Log.d("result", googleLanguage + " :: " + selectedLanguage);
            }
        });

        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller gets RESULT_CANCELED and no extras.
                finish();
            }
        });

        EditText search = findViewById(R.id.searchEdt);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deleting back to empty, which brings back the
                // full list.
                filterLanguages(s.toString());
            }
        });


        AdsHelper adsHelper = new AdsHelper(this);
        // The banner goes into the bannerAds placeholder found at the start of onCreate.
        adsHelper.showBanner(bannerAd);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
