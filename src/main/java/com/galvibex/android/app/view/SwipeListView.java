package com.galvibex.android.app.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galvibex.android.app.helper.callback.ScrollStateCallback;
import com.galvibex.android.app.util.AppUtils;

/**
 * Custom list view in order to detect if list is at the top position.
 * In case of that scrolling callback {@link #mScrollCallback} will be
 * notifed.
 */
public final class SwipeListView extends ListView implements AbsListView.OnScrollListener {

    private ScrollStateCallback mScrollCallback;
    private EndlessLoadCallback mCallback;
    private SwipeRefreshLayout mLayout;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;

    /**
     * Counts loaded pages. Starting at 1, the first request asks for page 2.
     */
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so the first batch of data is treated as a finished load.
     */
    private boolean loading = true;
    private int startingPageIndex = 1;

    public final void setSwipeLayout(SwipeRefreshLayout layout) {
        mLayout = layout;
    }
    
    public final void setScrollCallback(ScrollStateCallback callback) {
        mScrollCallback = callback;
    }
    
    public final void setEndlessLoadCallback(EndlessLoadCallback callback) {
        mCallback = callback;
    }

    // Constructors
    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * Allows a new load request on the next scroll. previousTotalItemCount is kept.
     */
    public final void resetEndlessLoadState() {
        loading = false;
        currentPage = startingPageIndex;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no children there is no top to measure, so pull-to-refresh stays off.
        if (getChildCount() == 0) {
            if (mLayout != null) {
                mLayout.setEnabled(false);
            }
            return;
        }
        
        // check if first list item is visible
        final boolean isFirstItemVisible = getFirstVisiblePosition() == 0;
        
        // check if on top
        final int top = getChildAt(0).getTop();
        // The first child counts as at the top when its top lies between 0 and the top padding.
        final boolean onTop = top >= 0 && top <= getPaddingTop();
        if (isFirstItemVisible && onTop) {
            if (mScrollCallback != null) {
                mScrollCallback.onAtTop();
            }
        } else {
            if (mScrollCallback != null) {
                mScrollCallback.onNotAtTop();
            }
        }
        
        // When refresh is not allowed, the paging logic below is skipped as well.
        if (!AppUtils.isRefreshAllowed()) {
            if (mLayout != null) {
                mLayout.setEnabled(false);
            }
            return;
        }
        
        if (mLayout != null) {
            mLayout.setEnabled(isFirstItemVisible && onTop);
        }
        
        // Or check if we just got cleared out. If we have, reset all the stateful
        // stuff.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // An emptied list treats the next data that arrives as a finished load.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            // For example, if the total grows from 20 to 40 while loading, the page goes from 1 to
            // 2. The first batch after an empty list is page 1 and leaves the counter as it is.
            if (previousTotalItemCount > 0) {
                currentPage++;
            }
            previousTotalItemCount = totalItemCount;
        }
        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && totalItemCount > visibleItemCount) {
            // With 40 items, 10 visible and a threshold of 5, a load starts once the first visible
            // item is 25 or higher. Nothing loads while all items fit on screen.
            if (mCallback != null) {
                mCallback.onLoadMore(currentPage + 1, totalItemCount);
                // Without a callback, loading stays false and the check repeats on every scroll.
                loading = true;
            }
        }
    }

    public interface EndlessLoadCallback {

        void onLoadMore(int page, int totalItemsCount);
    }
}
