package com.cyvirix.android.quiz.Utils.uiUtils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.fa;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(Context context) {
        super(context);
    }

    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * Example: r()=1000, v()=20, t()=20, y()=4 gives width 960/4=240. Other i() values leave
     * params unchanged.
     */
    private fa applyCellSize(fa params) {
        // With y() at 0 the double division yields Infinity or NaN rather than throwing.
        if (i() == LinearLayoutManager.HORIZONTAL)
            params.width = (int) Math.round((r() - v() - t()) / (double) y());

        else if (i() == LinearLayoutManager.VERTICAL)
            params.height = (int) Math.round((s() - w() - u()) / (double) y());

        return params;
    }

    /**
     * Every fa-returning override routes through applyCellSize.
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
