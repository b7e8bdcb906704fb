package com.galvibex.android.app.client.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Reads one row of the feed (get-feed-v3: {"type": .., "data": ..}) into the item its type shows
 * as; GetFeedV3Request keeps one strategy per type.
 */
public abstract class FeedStrategy {

    /** The class a row of this type is read into. */
    protected abstract Class<? extends Serializable> itemClass();

    public Serializable process(JsonObject row, Gson gson) {
        return gson.fromJson(row, itemClass());
    }
}
