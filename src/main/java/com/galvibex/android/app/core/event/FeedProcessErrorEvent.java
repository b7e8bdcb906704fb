package com.galvibex.android.app.core.event;

/**
 * A feed page could not be loaded or read (ApiClient.loadFeed posts it).
 */
public class FeedProcessErrorEvent {

    private final Throwable error;

    public FeedProcessErrorEvent(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
