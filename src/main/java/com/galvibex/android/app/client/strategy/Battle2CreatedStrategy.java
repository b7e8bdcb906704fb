/*
 * FeedStrategy.process hands each such row, as the complete JSON object, to Gson, which builds a
 * FeedBattle2Create from it.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedBattle2Create;

import java.io.Serializable;

/** Feed rows of type "battle2_created". */
public class Battle2CreatedStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedBattle2Create.class;
    }
}
