package com.galvibex.android.app.core.event;

import com.galvibex.android.app.model.feed.IFeed;

import java.util.ArrayList;

/**
 * A page of the feed, read and typed (ApiClient.loadFeed posts it). offset is where the page
 * starts; questSlotPosition is the index of the page's quest slot item, -1 when it has none.
 */
public class FeedProcessedEvent {

    private final ArrayList<IFeed> feed;
    private final boolean fromCache;
    private final int offset;
    private final int questSlotPosition;

    public FeedProcessedEvent(ArrayList<IFeed> feed, boolean fromCache, int offset, int questSlotPosition) {
        this.feed = feed;
        this.fromCache = fromCache;
        this.offset = offset;
        this.questSlotPosition = questSlotPosition;
    }

    public ArrayList<IFeed> getFeed() {
        return feed;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public int getOffset() {
        return offset;
    }

    public int getQuestSlotPosition() {
        return questSlotPosition;
    }
}
