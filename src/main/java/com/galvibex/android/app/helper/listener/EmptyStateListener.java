package com.galvibex.android.app.helper.listener;

/**
 * A page that shows an empty state: its action button, and a reload asked for by the screen
 * that holds it (the leaderboards' pages, the feed).
 */
public interface EmptyStateListener {
    default void onEmptyStateAction() {
    }

    default void refresh() {
    }
}
