/*
 * Binds ListItem rows to RecyclerView holders. The layout id is fixed when the adapter is built:
 * the card by default, or another layout passed in by a subclass. Any layout used must contain
 * item_english and item_meaning, because the holder looks them up only once. Each bind also sets a
 * new click listener, so a recycled view always opens its current item, never the one it showed
 * before.
 */
package com.zentavan.telugudictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.ui.DetailActivity;

import java.util.List;

/**
 * Word cards of the horizontal strips. A tap opens DetailActivity with the row under "word".
 */
public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.WordViewHolder> {
    private final List<ListItem> words;
    private final Context context;
    /**
     * Inflated for every new holder. It is set only through the protected constructor.
     */
    private final int layout;

    public WordListAdapter(List<ListItem> words, Context context) {
        this(words, context, R.layout.item_word_card);
    }

    protected WordListAdapter(List<ListItem> words, Context context, int layout) {
        this.words = words;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so the parent's theme applies. attachToRoot is false
        // because RecyclerView adds the view itself.
        return new WordViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture this row. The tap sends that row as
        // a Serializable extra under "word".
        final ListItem item = words.get(position);
        holder.englishText.setText(item.EnglishWord);
        holder.meaningText.setText(item.HindiWord);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DetailActivity.class).putExtra("word", item));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of WordId, so two WordIds with equal hashes give the same id, and a null
        // WordId throws NullPointerException.
        return words.get(position).WordId.hashCode();
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public static class WordViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once for each inflated view, so binding a row does no findViewById.
         */
        TextView englishText, meaningText;

        public WordViewHolder(View itemView) {
            super(itemView);
            englishText = itemView.findViewById(R.id.item_english);
            meaningText = itemView.findViewById(R.id.item_meaning);
        }
    }
}
