/*
 * Adds a clipboard listener in onCreate and removes it in onDestroy, so it reacts only while the
 * service runs. It is started, not bound. On each change it reads the first clip item, keeps only
 * one unbroken run of ASCII letters, and searches DictionaryDatabase on the main thread.
 */
package com.zentavan.telugudictionary.utils;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;

/**
 * While it runs, a copied English word that the dictionary holds shows its meaning. Other clips
 * are ignored.
 */
public class ClipboardMonitorService extends Service {
    private ClipboardManager clipboard;

    private final ClipboardManager.OnPrimaryClipChangedListener listener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            ClipData clip = clipboard.getPrimaryClip();
            // Clips that are empty, or whose first item has no text (such as a copied URI or
            // intent), are skipped.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
            String text = clip.getItemAt(0).getText().toString().trim();
            // Only a single word of ASCII letters passes: "apple" does, while "apple pie" and
            // "café" do not.
            if (!text.matches("[A-Za-z]+")) return;
            // A new database object is made for every clip. A toast appears only for a
            // case-insensitive exact match, so copying "app" shows nothing when the search finds
            // only "apple".
            for (ListItem item : new DictionaryDatabase(getApplicationContext()).searchWords(text)) {
                if (item.EnglishWord.equalsIgnoreCase(text)) {
                    Toast.makeText(getApplicationContext(), item.EnglishWord + " : " + item.HindiWord, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(listener);
    }

    @Override
    public void onDestroy() {
        clipboard.removePrimaryClipChangedListener(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
