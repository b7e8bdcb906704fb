/*
 * Rows of this type are read into FeedLevelProgress; Gson is given the entire row object with its
 * type and data.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedLevelProgress;

import java.io.Serializable;

/** Feed rows of type "user_progress". */
public class UserProgressStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedLevelProgress.class;
    }
}
