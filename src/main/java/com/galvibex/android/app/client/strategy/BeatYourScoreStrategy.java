/*
 * These rows are read into Feed itself, not a more specific class; process gives Gson the entire
 * row.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.Feed;

import java.io.Serializable;

/** Feed rows of type "beat_your_score". */
public class BeatYourScoreStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return Feed.class;
    }
}
