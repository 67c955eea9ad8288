/*
 * Keeps all of WordListAdapter's binding and tap handling and only swaps the strip card for
 * item_word_row, which has the same item_english and item_meaning views.
 */
package com.zentavan.telugudictionary.adapter;

import android.content.Context;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.model.ListItem;

import java.util.List;

/**
 * Full-width rows of the search results; a tap opens the word's detail like a strip card.
 */
public class SearchResultAdapter extends WordListAdapter {

    public SearchResultAdapter(List<ListItem> words, Context context) {
        super(words, context, R.layout.item_word_row);
    }
}
