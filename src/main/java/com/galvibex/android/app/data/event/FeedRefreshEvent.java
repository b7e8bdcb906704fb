package com.galvibex.android.app.data.event;

/**
 * Asks the feed to load again (posted once the signed-in user's profile is fresh).
 */
public class FeedRefreshEvent {

    private final boolean refresh;

    public FeedRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
