/*
 * Each such row, taken whole with its type and data, is read by Gson into a FeedGameCategory.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedGameCategory;

import java.io.Serializable;

/** Feed rows of type "game_category". */
public class GameCategoryStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedGameCategory.class;
    }
}
