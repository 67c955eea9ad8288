package com.zentavan.telugudictionary.customads;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean needsRecalculation; // Flag to track if column count needs update

    // Recomputes the span count from the column width before laying out children
    @Override
    public void e(RecyclerView.v recycler, RecyclerView.a0 state) {
        // A columnWidth of 0 is skipped, which avoids dividing by zero below.
        if (needsRecalculation && columnWidth > 0) {
            int availableWidth = I() == VERTICAL
                    ? r() - p() - o()
                    : h() - q() - n();

            // Always at least one column. For example, 1080 px available / 300 px per column = 3
            // spans.
            int spanCount = Math.max(1, availableWidth / columnWidth);
            l(spanCount);
            needsRecalculation = false;
        }
        super.e(recycler, state);
    }

    protected AutoFitGridLayoutManager() {
        super((Context) null, 0, 0, false);
    }
}
