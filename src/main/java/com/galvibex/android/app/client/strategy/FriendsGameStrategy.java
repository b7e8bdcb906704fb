/*
 * Gson builds a FeedFriendsGame from the entire row object whenever FeedStrategy.process is handed
 * a row of this type.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedFriendsGame;

import java.io.Serializable;

/** Feed rows of type "friends_game". */
public class FriendsGameStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedFriendsGame.class;
    }
}
