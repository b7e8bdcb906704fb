/*
 * Rows of this type become FeedBattle2Result objects: process passes the entire row object to Gson
 * with this class.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedBattle2Result;

import java.io.Serializable;

/** Feed rows of type "battle2_result". */
public class Battle2ResultStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedBattle2Result.class;
    }
}
