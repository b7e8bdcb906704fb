/*
 * Rows of this type go to FeedLastPlayedGames, the plural class, not FeedLastPlayedGame; Gson is
 * given the whole row object.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedLastPlayedGames;

import java.io.Serializable;

/** Feed rows of type "last_played_games". */
public class LastPlayedGamesStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedLastPlayedGames.class;
    }
}
