/*
 * Gson reads the whole row object, type and data together, into FeedAdvertisement when
 * FeedStrategy.process handles a row of this type.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedAdvertisement;

import java.io.Serializable;

/** Feed rows of type "advertisement". */
public class AdvertisementStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedAdvertisement.class;
    }
}
