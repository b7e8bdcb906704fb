package com.galvibex.android.app.helper.callback;

/**
 * The screen holding the feed, told once the feed's views are made.
 */
public interface FeedActivityListener {
    void onFeedCreated();
}
