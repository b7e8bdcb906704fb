/*
 * Gson turns the complete row object into a FeedUserPost; text_post_box rows are read into
 * FeedPostSlot instead.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedUserPost;

import java.io.Serializable;

/** Feed rows of type "text_post". */
public class TextPostStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedUserPost.class;
    }
}
