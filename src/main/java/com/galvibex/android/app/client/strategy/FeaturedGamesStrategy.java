/*
 * A row of this type becomes a FeedFeaturedGames: Gson reads the whole row object passed to
 * process into it.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedFeaturedGames;

import java.io.Serializable;

/** Feed rows of type "featured_games". */
public class FeaturedGamesStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedFeaturedGames.class;
    }
}
