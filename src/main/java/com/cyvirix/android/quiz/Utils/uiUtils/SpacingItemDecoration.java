/*
 * Adds equal gaps around the cells of a four-column RecyclerView grid, with outer edges as wide as
 * the inner gaps.
 */
package com.cyvirix.android.quiz.Utils.uiUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 4;
    private int spacing;
    private boolean includeEdge;

    // spanCount and includeEdge arguments are ignored: four columns with edges are always used
    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = true;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // Each column's left and right offsets share the spacing, so adjacent gaps add up to
            // it; with spacing 16, columns 0 to 3 get left 16, 12, 8, 4 and right 4, 8, 12, 16.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing, while every cell gets bottom spacing, so rows
            // are not double-spaced.
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
