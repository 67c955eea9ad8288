/*
 * Covers the online translator, the favourites list fed by its save button, and the language
 * picker. Before each test, AppInitHelper runs, StandInServer is started and createDatabase is
 * called. open() builds an activity with text in the "headtranslation" extra, which the translator
 * takes as its input. saved() recognises the ListItem that saving the EN to TE translation must
 * produce.
 */
package com.zentavan.telugudictionary.ui;

import static com.zentavan.telugudictionary.ui.TelSplashActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.utils.AppInitHelper;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    /**
     * The expected input and output of the first translation; saved() and the first await compare
     * against them exactly.
     */
    static final String EN = "hello friend", TE = "నమస్కారం స్నేహితుడు";

    @Before
    public void setUp() throws Exception {
        new AppInitHelper(RuntimeEnvironment.getApplication());
        StandInServer.ensureStarted();
        new DictionaryDatabase(RuntimeEnvironment.getApplication()).createDatabase();
    }

    static Activity open(Class<? extends Activity> type, String text) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("headtranslation", text);
        return Robolectric.buildActivity(type, in).setup().get();
    }

    static boolean saved(Object w) {
        ListItem i = (ListItem) w;
        // The fields are joined with "|" so one equals checks all three. Fav "2" marks a saved
        // translation.
        return (i.EnglishWord + "|" + i.HindiWord + "|" + i.Fav).equals(EN + "|" + TE + "|2");
    }

    @Test
    public void translatesSavesAndSwitchesTarget() throws Exception {
        Activity t = open(TelOnlineTranslatorActivity.class, EN);
        TextView result = t.findViewById(R.id.resultTxt);
        t.findViewById(R.id.translateBtn).performClick();
        // The result arrives asynchronously, so await idles until the result view holds TE.
        // contentEquals compares against the CharSequence directly.
        await(() -> TE.contentEquals(result.getText()));

        t.findViewById(R.id.saveBtn).performClick();
        assertTrue(new DictionaryDatabase(t).getFavorites().stream().anyMatch(TranslatorTest::saved));
        ListView favs = open(FavouritListActivity.class, null).findViewById(R.id.favlist);
        assertEquals(1, favs.getCount()); // the bundled database has no favourites
        assertTrue(saved(favs.getItemAtPosition(0)));

        t.findViewById(R.id.toLangTxt).performClick();
        Intent pick = shadowOf(t).getNextStartedActivityForResult().intent;
        assertEquals(SelectLangaugeActivity.class.getName(), pick.getComponent().getClassName());
        // "gle" carries the language code and "glename" the label shown on toLangTxt. The next
        // translation must then come back in Hindi.
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("gle", "hi").putExtra("glename", "Hindi"));
        assertEquals("Hindi", ((TextView) t.findViewById(R.id.toLangTxt)).getText().toString());
        t.findViewById(R.id.translateBtn).performClick();
        await(() -> "नमस्ते दोस्त".contentEquals(result.getText()));
    }

    @Test
    public void emptyTextToastsAndShowsNothing() throws Exception {
        // A single space counts as empty text. await waits for the toast instead of checking at
        // once, and the result must stay blank.
        Activity t = open(TelOnlineTranslatorActivity.class, " ");
        t.findViewById(R.id.translateBtn).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", ((TextView) t.findViewById(R.id.resultTxt)).getText().toString());
    }

    @Test
    public void pickerFiltersPicksAndCancels() {
        Activity p = open(SelectLangaugeActivity.class, null);
        ((EditText) p.findViewById(R.id.searchEdt)).setText("ind");
        ListView list = p.findViewById(R.id.langList);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) shown.add((String) list.getItemAtPosition(i));
        Collections.sort(shown);
        assertEquals(Arrays.asList("Hindi", "Indonesian", "Sindhi"), shown); // s-IND-hi matches too

        // The position is taken from the adapter after filtering, so it indexes the filtered list.
        int at = ((ArrayAdapter<String>) list.getAdapter()).getPosition("Hindi");
        list.performItemClick(null, at, at);
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        Intent r = shadowOf(p).getResultIntent();
        // The result carries the code under both "gle" and "yndx", with the name under "glename".
        assertEquals("hi Hindi hi", r.getStringExtra("gle") + " " + r.getStringExtra("glename") + " " + r.getStringExtra("yndx"));

        Activity back = open(SelectLangaugeActivity.class, null);
        back.findViewById(R.id.back_image).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }
}
