/*
 * Feed entry of kind POST_SLOT that carries no data beyond its kind.
 */
package com.galvibex.android.app.model.feed;

public class FeedPostSlot extends IFeed {

    @Override
    public Type getType() {
        return Type.POST_SLOT;
    }

    public FeedPostSlot() {
    }

}
