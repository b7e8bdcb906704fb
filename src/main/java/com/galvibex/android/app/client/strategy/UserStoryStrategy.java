/*
 * process passes the full row object to Gson, which builds a FeedUserStory from it for each row of
 * this type.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedUserStory;

import java.io.Serializable;

/** Feed rows of type "user_story". */
public class UserStoryStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedUserStory.class;
    }
}
