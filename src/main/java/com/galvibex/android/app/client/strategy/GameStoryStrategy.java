/*
 * process hands the full row object to Gson, which returns a FeedGameStory for each row of this
 * type.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedGameStory;

import java.io.Serializable;

/** Feed rows of type "game_story". */
public class GameStoryStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedGameStory.class;
    }
}
