/*
 * Gson reads the whole row object into FeedTrendingGames, the plural class that trending_games
 * rows use instead of FeedTrendingGame.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedTrendingGames;

import java.io.Serializable;

/** Feed rows of type "trending_games". */
public class TrendingGamesStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedTrendingGames.class;
    }
}
