/*
 * Routes list-view scrap-heap notifications to the static handler of one of three screens, picked
 * by the variant number given to the constructor. One listener class therefore serves the event
 * viewer, its detail screen and in-app network testing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation;

import android.view.View;
import android.widget.AbsListView;

import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.presentation.detail.EventViewerDetailActivity;
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.view.InAppNetworkTestingActivity;

public final class ScrapHeapRecycler implements AbsListView.RecyclerListener {
    public final int variant;

    public ScrapHeapRecycler(int i) {
        this.variant = i;
    }

    @Override // android.widget.AbsListView.RecyclerListener
    public final void onMovedToScrapHeap(View view) {
        // Variant 0 goes to the event viewer and 1 to its detail screen. Every other value,
        // negatives included, falls through to in-app network testing.
        switch (this.variant) {
            case 0:
                EventViewerActivity.onViewMovedToScrapHeap(view);
                return;
            case 1:
                EventViewerDetailActivity.onViewMovedToScrapHeap(view);
                return;
            default:
                InAppNetworkTestingActivity.onViewMovedToScrapHeap(view);
                return;
        }
    }
}
