/*
 * Gson fills a FeedNewGames from the entire row object that FeedStrategy.process is handed for
 * rows of this type.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedNewGames;

import java.io.Serializable;

/** Feed rows of type "new_games". */
public class NewGamesStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedNewGames.class;
    }
}
