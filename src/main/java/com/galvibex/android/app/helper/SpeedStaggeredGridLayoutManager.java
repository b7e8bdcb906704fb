package com.galvibex.android.app.helper;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid whose smooth scrolls run at a slower, even speed (MILLIS_PER_INCH), so a list
 * of suggestions glides to a position instead of jumping.
 */
public class SpeedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private static final float MILLIS_PER_INCH = 100f;

    public SpeedStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final Context context = recyclerView.getContext();
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLIS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    // The listener its lists add; once a scroll comes to rest the items are laid out in their
    // spans again, so no gap stays open at the start
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    invalidateSpanAssignments();
                }
            }
        };
    }
}
