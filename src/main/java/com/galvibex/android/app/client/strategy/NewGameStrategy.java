/*
 * A new_game row is read whole by Gson into FeedNewGame; new_games rows use FeedNewGames instead.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedNewGame;

import java.io.Serializable;

/** Feed rows of type "new_game". */
public class NewGameStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedNewGame.class;
    }
}
