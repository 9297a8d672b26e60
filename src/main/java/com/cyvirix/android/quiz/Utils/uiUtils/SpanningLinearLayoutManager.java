/*
 * A non-scrolling linear layout manager that gives every item an equal share of the RecyclerView.
 * LinearLayoutManager creates the layout params, and applyCellSize then resizes them. For
 * horizontal orientation each width is the padded width over the item count; for vertical, each
 * height is the padded height over the item count, so all items fit on screen at once.
 */
package com.cyvirix.android.quiz.Utils.uiUtils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(Context context) {
        super(context);
    }

    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * XML constructor; orientation and reverse layout come from the layout attributes.
     */
    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both directions are locked; the equal-share sizing is what keeps every item visible.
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
     * Example: getWidth()=1000, getPaddingRight()=20, getPaddingLeft()=20, getItemCount()=4 gives
     * width 960/4=240. Other getOrientation() values leave params unchanged.
     */
    private RecyclerView.LayoutParams applyCellSize(RecyclerView.LayoutParams params) {
        // With getItemCount() at 0 the double division yields Infinity or NaN rather than
        // throwing.
        if (getOrientation() == LinearLayoutManager.HORIZONTAL)
            params.width = (int) Math.round((getWidth() - getPaddingRight() - getPaddingLeft()) / (double) getItemCount());

        else if (getOrientation() == LinearLayoutManager.VERTICAL)
            params.height = (int) Math.round((getHeight() - getPaddingBottom() - getPaddingTop()) / (double) getItemCount());

        // Params are changed in place, and the same object goes back to RecyclerView.
        return params;
    }

    /**
     * Every LayoutParams-returning override routes through applyCellSize.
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
        // Plain delegation: no size is recomputed when RecyclerView validates existing params.
        return super.checkLayoutParams(lp);
    }
}
