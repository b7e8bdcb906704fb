package com.galvibex.android.app.helper.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the toolbar while a list is scrolled back up (or is at its top) and hides it while the
 * list is scrolled down.
 */
public abstract class ToolbarVisibilityListener extends RecyclerView.OnScrollListener {

    public abstract void onShowToolbar();

    public abstract void onHideToolbar();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0 || !recyclerView.canScrollVertically(-1)) {
            onShowToolbar();
        } else if (dy > 0) {
            onHideToolbar();
        }
    }
}
