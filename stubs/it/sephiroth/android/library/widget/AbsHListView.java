package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Stand-in for the HListView library's AbsHListView (not served here): the horizontal list's scroll reports.
 * {@link OnScrollListener#onScroll} hears the first visible item, how many show and how many there are on every
 * scroll; the state is touch-scroll while a finger drags the list and idle once it is lifted.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** The row that holds the item views, left to right. */
    protected abstract ViewGroup getItemsRow();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
        return super.onTouchEvent(event);
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        ViewGroup row = getItemsRow();
        int total = row.getChildCount();
        int first = -1;
        int visible = 0;
        for (int i = 0; i < total; i++) {
            int left = row.getChildAt(i).getLeft() - l;
            int right = row.getChildAt(i).getRight() - l;
            if (right > 0 && left < getWidth()) {
                if (first < 0) {
                    first = i;
                }
                visible++;
            }
        }
        onScrollListener.onScroll(this, Math.max(first, 0), visible, total);
    }
}
