/*
 * Extends RecyclerView so that each scroll reports its direction and state to an optional
 * OnScrollCallback. It also asks an EndlessCallback for more items once the last visible position
 * comes within the threshold of the item count. An attached SwipeRefreshLayout is enabled only
 * while the first item is fully visible. The load check and the refresh toggle run only with a
 * LinearLayoutManager or one of its subclasses. After each onLoadMore the mLoading latch stays
 * set, so the caller must call setLoading(false) when new items arrive, or no further load is
 * requested.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class EndlessRecyclerView : RecyclerView {

    interface OnScrollCallback {

        fun onScrollChanged(isScrollingUp: Boolean)

        fun onScrollStateChanged(recyclerView: RecyclerView?, isScrolling: Boolean, newState: Int)
    }

    interface EndlessCallback {

        fun onLoadMore()
    }

    private var mScrollCallback: OnScrollCallback? = null
    private var mEndlessCallback: EndlessCallback? = null
    private var mRefreshLayout: SwipeRefreshLayout? = null

    private var mItemsCount = 0
    private var mFirstVisibleItem = 0
    private var mLastVisibleItem = 0
    private var mLoading = false
    /**
     * The number of positions past the last visible item at which loading starts.
     */
    private val mVisibleThreshold = 3

    // When false, onLoadMore is never triggered while scrolling.
    private var mIsLoadingEnabled = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // isScrolling is true for both the dragging and the settling states.
                val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                mScrollCallback?.onScrollStateChanged(recyclerView, !isIdle, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A dy of 0 falls into the else branch and is reported as scrolling up.
                if (dy > 0) {
                    // scrolled down
                    if (mScrollCallback != null) mScrollCallback?.onScrollChanged(false)
                } else {
                    // scrolled up
                    if (mScrollCallback != null) {
                        mScrollCallback?.onScrollChanged(true)
                    }
                }

                if (layoutManager is LinearLayoutManager) {
                    mItemsCount = layoutManager!!.itemCount
                    mFirstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    mLastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // This is last minus first, so it is one less than the number of visible rows,
                    // and it is 0 when one row is visible or both positions are NO_POSITION.
                    val itemVisibleCount = mLastVisibleItem - mFirstVisibleItem

                    // Example: with 20 items and visible positions 10 to 17, the check 20 <= 17 +
                    // 3 passes and 7 is between 0 and 20, so a load starts; with a last position
                    // of 16 it waits.
                    if (mIsLoadingEnabled && !mLoading && mItemsCount <= mLastVisibleItem + mVisibleThreshold
                            && (mItemsCount > itemVisibleCount && itemVisibleCount > 0)) {

                        if (mEndlessCallback != null) {
                            mEndlessCallback?.onLoadMore()
                        }
                        // The latch is set even when no EndlessCallback is attached.
                        mLoading = true
                    }

                    // Pull-to-refresh is possible only when position 0 is completely on screen.
                    val enabled = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                    if (mRefreshLayout != null) {
                        mRefreshLayout?.isEnabled = enabled
                    }
                }
            }
        })
    }

    fun setOnScrollCallback(callback: OnScrollCallback?) {
        mScrollCallback = callback
    }

    fun setEndlessCallback(callback: EndlessCallback?) {
        mEndlessCallback = callback
    }

    /**
     * Pass false after the requested items arrive to allow the next onLoadMore.
     */
    fun setLoading(isLoading: Boolean) {
        mLoading = isLoading
    }

    /**
     * Disabling stops new load requests but leaves mLoading as it is.
     */
    fun setLoadingEnabled(isEnabled: Boolean) {
        mIsLoadingEnabled = isEnabled
    }

    fun setSwipeRefreshLayout(layout: SwipeRefreshLayout?) {
        mRefreshLayout = layout
    }

}
