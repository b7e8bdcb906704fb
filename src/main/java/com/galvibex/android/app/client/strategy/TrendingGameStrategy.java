/*
 * A single trending_game row becomes a FeedTrendingGame; Gson reads the whole row object that
 * process is handed.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedTrendingGame;

import java.io.Serializable;

/** Feed rows of type "trending_game". */
public class TrendingGameStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedTrendingGame.class;
    }
}
