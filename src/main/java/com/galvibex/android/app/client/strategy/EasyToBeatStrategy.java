/*
 * process passes the full row object to Gson, which fills a FeedEasyToBeat from it for rows of
 * this type.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedEasyToBeat;

import java.io.Serializable;

/** Feed rows of type "easy_to_beat". */
public class EasyToBeatStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedEasyToBeat.class;
    }
}
