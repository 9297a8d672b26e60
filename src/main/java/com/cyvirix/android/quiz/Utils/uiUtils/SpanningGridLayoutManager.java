package com.cyvirix.android.quiz.Utils.uiUtils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.fa;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SpanningGridLayoutManager extends GridLayoutManager {
    public SpanningGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SpanningGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SpanningGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final boolean g() {
        return false;
    }

    /**
     * Example: r()=1000, v()=20, t()=20, y()=10, c()=4 gives ceil(10/4)=3 and width 960/3=320.
     * Other i() values leave params unchanged.
     */
    private fa applyCellSize(fa params) {
        // With y() at 0 the divisor is 0; the double division gives Infinity or NaN instead of
        // throwing.
        if (i() == LinearLayoutManager.HORIZONTAL)
            params.width = (int) Math.round((r() - v() - t()) / Math.ceil((double) y() / c()));

        else if (i() == LinearLayoutManager.VERTICAL)
            params.height = (int) Math.round((s() - w() - u()) / Math.ceil((double) y() / c()));

        return params;
    }

    /**
     * All three fa-returning overrides route through applyCellSize, so none skips the sizing.
     */
    @Override
    public final fa b() {
        return applyCellSize(super.b());
    }

    @Override
    public final fa a(ViewGroup.LayoutParams lp) {
        return applyCellSize(super.a(lp));
    }

    @Override
    public final fa a(Context c, AttributeSet attrs) {
        return applyCellSize(super.a(c, attrs));
    }

    @Override
    public final boolean a(fa lp) {
        return super.a(lp);
    }
}
