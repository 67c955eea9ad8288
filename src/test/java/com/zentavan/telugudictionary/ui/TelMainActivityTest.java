/*
 * Exercises TelMainActivity against the bundled dictionary: the word strips and prefix search, the
 * clear and back buttons, voice input and the clipboard monitor. Each test starts from a fresh
 * main screen built in openMainScreen, after AppInitHelper has run on the application context.
 * row() lays out a RecyclerView, taps a card and reads the ListItem from the DetailActivity intent
 * that tap starts. List contents are therefore checked through what the app opens, not through
 * adapter internals.
 */
package com.zentavan.telugudictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.utils.AppInitHelper;
import com.zentavan.telugudictionary.utils.ClipboardMonitorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TelMainActivityTest {
    Context app = RuntimeEnvironment.getApplication();
    TelMainActivity main;
    EditText search;

    @Before
    public void openMainScreen() {
        // The instance is discarded; only what its constructor does with app is wanted before the
        // activity is built.
        new AppInitHelper(app);
        main = Robolectric.buildActivity(TelMainActivity.class).setup().get();
        search = main.findViewById(R.id.searchEdt);
    }

    /**
     * A RecyclerView attaches no child views until it is measured and laid out, so a 1000x2000
     * pass comes first. position is a child index among the attached views, not an adapter
     * position, so it must fall within what fits in that area.
     */
    static ListItem row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View card = list.getChildAt(position);
        card.performClick();
        // getNextStartedActivity consumes the intent, so each row() call reads the launch caused
        // by its own click.
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        return (ListItem) detail.getSerializableExtra("word");
    }

    @Test
    public void stripsHoldDictionaryWordsAndSearchListsPrefixMatches() {
        DictionaryDatabase db = new DictionaryDatabase(app);
        RecyclerView strip = main.findViewById(R.id.wordList);
        assertEquals(5, strip.getAdapter().getItemCount());
        ListItem stripWord = row(strip, 0);
        // The English word shown in the strip must also be the dictionary's first match for its
        // own text, with the same meaning.
        assertEquals(stripWord.HindiWord, db.searchWords(stripWord.EnglishWord).get(0).HindiWord);

        search.setText("ele");
        RecyclerView results = main.findViewById(R.id.wordListAll);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_scroll).getVisibility());
        // The counts 4 for "ele" and 10 for "c" are tied to the bundled dictionary's words, so
        // changing that data changes these expectations.
        assertEquals(4, results.getAdapter().getItemCount());
        ListItem picked = row(results, 0);
        assertTrue(picked.EnglishWord.startsWith("ele"));

        search.setText("c");
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.wordListAll)).getAdapter().getItemCount());
    }

    @Test
    public void clearAndBackEmptyTheBoxThenBackOpensTheExitDialog() {
        search.setText("cat");
        main.findViewById(R.id.img_clear).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_scroll).getVisibility());

        search.setText("cat");
        // With text in the box, the first back press only clears it and shows no dialog. The
        // second press, on an empty box, opens the exit dialog.
        main.onBackPressed();
        assertEquals("", search.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.dialog_feedback).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The feedback button starts a chooser, and the mail intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        exit.findViewById(R.id.dialog_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void speechResultFillsTheBoxAndNoRecognizerToasts() {
        // checkActivities(true) makes starting an intent that nothing resolves fail, as on a
        // device with no recognizer, so the tap must fall back to the speech_not_supported toast.
        // Turning the check off lets the start go through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.image_voice).performClick();
        assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        main.findViewById(R.id.image_voice).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("elephant", "elegant")));
        // Only the first recognised result fills the box; "elegant" is not used.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, heard);
        assertEquals("elephant", search.getText().toString());
    }

    @Test
    public void copiedDictionaryWordShowsItsMeaning() {
        // Setting up the main screen must have started the clipboard monitor. Robolectric records
        // started services without running them, so the service is built from that same intent and
        // its create and start steps are run by hand.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(ClipboardMonitorService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ClipboardMonitorService.class, started).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // A capitalised "Elephant" still matches, and the toast shows the word in lower case with
        // its meaning.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "Elephant"));
        assertEquals("elephant : ఏనుగు", ShadowToast.getTextOfLatestToast());

        // Cleared first, so an earlier toast cannot satisfy the null check. Neither a clip already
        // in "word => meaning" form nor a word missing from the dictionary may toast.
        ShadowToast.reset();
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "elephant => ఏనుగు"));
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "zebra"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
