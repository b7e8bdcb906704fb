/*
 * Rows of this type are read into FeedPostSlot, not FeedUserPost; text_post rows use FeedUserPost
 * instead.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedPostSlot;

import java.io.Serializable;

/** Feed rows of type "text_post_box". */
public class TextPostBoxStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedPostSlot.class;
    }
}
