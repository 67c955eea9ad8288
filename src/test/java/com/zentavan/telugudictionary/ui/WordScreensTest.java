/*
 * Covers the word detail screen, the favourites list and the saved-translation screen against the
 * bundled dictionary. The Fav field tells the kinds apart: getFavorites returns dictionary words
 * marked "1" and saved translations marked "2". The list opens DetailActivity for the first kind
 * and TelOnlineDetailActivity for the second. Screens receive their ListItem under the "word"
 * extra, and fav() reads the stored flag back after each star tap, giving "-" once a row has left
 * the favourites.
 */
package com.zentavan.telugudictionary.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.utils.AppInitHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {
    Context app = RuntimeEnvironment.getApplication();
    DictionaryDatabase db;
    /**
     * A saved translation with WordId "900" and Fav "2". The constructor takes English, meaning,
     * id and flag in that order. It stays out of the database until a test calls insertWord.
     */
    ListItem saved = new ListItem("good night", "shubha ratri", "900", "2");

    @Before
    public void setUp() throws Exception {
        new AppInitHelper(app);
        db = new DictionaryDatabase(app);
        // createDatabase runs before every test, so each one starts from the bundled data with no
        // favourites.
        db.createDatabase();
    }

    <T extends Activity> T open(Class<T> type, ListItem item) {
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra("word", item)).setup().get();
    }

    /** Fav as getFavorites() reports it, "-" when not listed. */
    String fav(String id) {
        // Scans the whole favourites list on every call, so each check sees the current stored
        // state.
        for (ListItem i : db.getFavorites()) if (i.WordId.equals(id)) return i.Fav;
        return "-";
    }

    static String text(Object root, int id) {
        // Takes an Activity or a View as the root, so one helper reads both screen text and
        // list-row text.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void detailShowsTheWordAndItsControlsWork() {
        ListItem w = db.searchWords("elephant").get(0);
        String pair = "elephant => " + w.HindiWord;
        DetailActivity a = open(DetailActivity.class, w);
        assertEquals("elephant", text(a, R.id.selected_word_txt));
        assertEquals(w.HindiWord, text(a, R.id.hindiTextLearn));

        ShineButton star = a.findViewById(R.id.shinebtn);
        star.performClick();
        // The first tap stores "1". The second removes the word from the favourites altogether, so
        // fav gives "-".
        assertEquals("1", fav(w.WordId));
        star.performClick();
        assertEquals("-", fav(w.WordId));

        a.findViewById(R.id.copy_img).performClick();
        // The copied text and the shared text both contain the "english => meaning" pair built
        // above.
        assertTrue(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString().contains(pair));

        a.findViewById(R.id.share_img).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(pair));

        // Reported by hand, so the activity treats speech as ready before the speak button is
        // tapped.
        a.onInit(TextToSpeech.SUCCESS); // as the engine would report
        a.findViewById(R.id.voice_img).performClick();
        assertEquals("elephant", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        RecyclerView related = a.findViewById(R.id.relatedWordList);
        related.measure(0, 0);
        // A 4000-wide layout attaches more than one related card. Each must start with "el", the
        // prefix it shares with "elephant".
        related.layout(0, 0, 4000, 400);
        assertTrue(related.getChildCount() > 1);
        for (int i = 0; i < related.getChildCount(); i++) {
            assertTrue(text(related.getChildAt(i), R.id.item_english).startsWith("el"));
        }
    }

    @Test
    public void favouritesOpenTheScreenMatchingTheFlag() {
        assertEquals(View.VISIBLE, open(FavouritListActivity.class, null).findViewById(R.id.nofound).getVisibility());

        ListItem w = db.searchWords("camel").get(0);
        // Marks a dictionary word "1" through updateWord and adds the saved translation as "2",
        // giving one row of each kind.
        db.updateWord(new ListItem(w.EnglishWord, w.HindiWord, w.WordId, "1"));
        db.insertWord(saved);
        FavouritListActivity a = open(FavouritListActivity.class, null);
        assertEquals(View.GONE, a.findViewById(R.id.nofound).getVisibility());
        ListView list = a.findViewById(R.id.favlist);
        assertEquals(2, list.getCount());
        Intent favourite = null;
        for (int i = 0; i < 2; i++) {
            // getView builds each row on its own to learn which word sits at position i, since the
            // two rows may come in either order.
            View row = list.getAdapter().getView(i, null, list);
            boolean one = text(row, R.id.item_english).equals("camel");
            list.performItemClick(row, i, i);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals((one ? DetailActivity.class : TelOnlineDetailActivity.class).getName(),
                    next.getComponent().getClassName());
            assertEquals(one ? "1" : "2", ((ListItem) next.getSerializableExtra("word")).Fav);
            if (one) favourite = next;
        }
        // a favourite opens with its star on, from the list or from a search, and a tap removes it
        assertTrue(((ShineButton) open(DetailActivity.class, db.searchWords("camel").get(0)).findViewById(R.id.shinebtn)).isChecked());
        // The intent started from the list is reused here. Its star must be on, and one tap
        // removes camel from the favourites.
        ShineButton star = Robolectric.buildActivity(DetailActivity.class, favourite).setup().get().findViewById(R.id.shinebtn);
        assertTrue(star.isChecked());
        star.performClick();
        assertEquals("-", fav(w.WordId));
    }

    @Test
    public void savedTranslationStartsCheckedAndToggles() {
        db.insertWord(saved);
        TelOnlineDetailActivity a = open(TelOnlineDetailActivity.class, saved);
        // The English text sits in totranslationtxt and the HindiWord text in fromtranslationtxt.
        assertEquals("good night|shubha ratri", text(a, R.id.totranslationtxt) + "|" + text(a, R.id.fromtranslationtxt));

        ShineButton star = a.findViewById(R.id.shinebtn);
        assertTrue(star.isChecked());
        // Unchecking removes the saved translation from the favourites. Checking again restores
        // "2", not the "1" a dictionary word gets.
        star.performClick();
        assertEquals("-", fav("900"));
        star.performClick();
        assertEquals("2", fav("900"));
    }
}
