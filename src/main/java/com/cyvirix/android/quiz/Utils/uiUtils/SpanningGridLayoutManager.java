/*
 * A non-scrolling grid layout manager that sizes each cell so the whole item set fits inside the
 * RecyclerView. Whenever RecyclerView asks for layout params, the manager creates them through
 * GridLayoutManager. applyCellSize then sets each cell's width for horizontal orientation or its
 * height for vertical. It divides the padded space by the number of columns or rows the items
 * fill.
 */
package com.cyvirix.android.quiz.Utils.uiUtils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SpanningGridLayoutManager extends GridLayoutManager {
    public SpanningGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SpanningGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Used when the manager is declared in XML; span count and orientation come from the layout
     * attributes.
     */
    public SpanningGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Scrolling is off in both directions; the layout relies on cell sizing, not scrolling, to
     * show every item.
     */
    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    /**
     * Example: getWidth()=1000, getPaddingRight()=20, getPaddingLeft()=20, getItemCount()=10,
     * getSpanCount()=4 gives ceil(10/4)=3 and width 960/3=320.
     * Other getOrientation() values leave params unchanged.
     */
    private RecyclerView.LayoutParams applyCellSize(RecyclerView.LayoutParams params) {
        // With getItemCount() at 0 the divisor is 0; the double division gives Infinity or NaN
        // instead of throwing.
        if (getOrientation() == LinearLayoutManager.HORIZONTAL)
            params.width = (int) Math.round((getWidth() - getPaddingRight() - getPaddingLeft()) / Math.ceil((double) getItemCount() / getSpanCount()));

        else if (getOrientation() == LinearLayoutManager.VERTICAL)
            params.height = (int) Math.round((getHeight() - getPaddingBottom() - getPaddingTop()) / Math.ceil((double) getItemCount() / getSpanCount()));

        // The same params object is changed in place and returned.
        return params;
    }

    /**
     * All three LayoutParams-returning overrides route through applyCellSize, so none skips the
     * sizing.
     */
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return applyCellSize(super.generateDefaultLayoutParams());
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return applyCellSize(super.generateLayoutParams(lp));
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return applyCellSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Only delegates, so params are checked as GridLayoutManager checks them; applyCellSize is
        // not re-run here.
        return super.checkLayoutParams(lp);
    }
}
