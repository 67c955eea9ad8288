/*
 * Grid layout manager that picks its column count from a fixed column width: it starts with one
 * span, and the first layout pass with a positive width divides the inner width by the column
 * width, once per instance.
 */
package com.zentavan.telugudictionary.customads;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean needsRecalculation; // Flag to track if column count needs update

    // Recomputes the span count from the column width before laying out children
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (needsRecalculation && columnWidth > 0) {
            int availableWidth = getOrientation() == VERTICAL
                    ? getWidth() - getPaddingRight() - getPaddingLeft()
                    : getHeight() - getPaddingTop() - getPaddingBottom();

            // For example 1000 px available and 220 px columns gives 4 spans; anything narrower
            // than one column still gets 1.
            int spanCount = Math.max(1, availableWidth / columnWidth);
            setSpanCount(spanCount);
            needsRecalculation = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        this.columnWidth = columnWidth;
        this.needsRecalculation = true;
    }
}
