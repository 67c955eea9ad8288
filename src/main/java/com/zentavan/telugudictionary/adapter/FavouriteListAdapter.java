/*
 * Binds the favourites list to a ListView. Each row inflates item_word_row and shows a ListItem's
 * EnglishWord and HindiWord. The adapter keeps the caller's list itself, not a copy, so whoever
 * changes that list must also call notifyDataSetChanged.
 */
package com.zentavan.telugudictionary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.model.ListItem;

import java.util.List;

/**
 * ListView rows of the favourites. getItem returns the ListItem, which the screen casts.
 */
public class FavouriteListAdapter extends BaseAdapter {
    private final List<ListItem> words;
    private final Context context;

    public FavouriteListAdapter(List<ListItem> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so an id belongs to a place in the list, not to a word, and
        // it shifts when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row whenever the ListView offers one and inflates a new one only
        // when convertView is null. Both text views are set on every call, so a reused row never
        // keeps its old word.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_word_row, parent, false);
        ListItem item = words.get(position);
        ((TextView) view.findViewById(R.id.item_english)).setText(item.EnglishWord);
        ((TextView) view.findViewById(R.id.item_meaning)).setText(item.HindiWord);
        return view;
    }
}
