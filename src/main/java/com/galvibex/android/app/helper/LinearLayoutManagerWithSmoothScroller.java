/*
 * Makes a RecyclerView's smooth scrolls stop with the target item aligned to the start of the
 * list, instead of scrolling only until the item comes into view. smoothScrollToPosition builds a
 * PositionSmoothScroller for the target position and starts it. That scroller asks the enclosing
 * layout manager for the scroll direction and snaps vertically to start.
 */
package com.galvibex.android.app.helper;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected LinearLayoutManagerWithSmoothScroller() {
        super(null);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller {
        PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegating to the outer manager tells LinearSmoothScroller which way to move while
            // the target view is not yet laid out.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
