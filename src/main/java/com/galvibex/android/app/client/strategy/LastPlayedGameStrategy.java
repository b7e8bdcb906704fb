/*
 * Gson reads the complete row object into a single FeedLastPlayedGame; compare last_played_games,
 * whose rows are read into FeedLastPlayedGames.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedLastPlayedGame;

import java.io.Serializable;

/** Feed rows of type "last_played_game". */
public class LastPlayedGameStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedLastPlayedGame.class;
    }
}
