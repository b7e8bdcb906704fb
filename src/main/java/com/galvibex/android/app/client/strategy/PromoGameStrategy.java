/*
 * process passes the full row, type and data included, to Gson, which produces a FeedPromoGame for
 * this type.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedPromoGame;

import java.io.Serializable;

/** Feed rows of type "promo_game". */
public class PromoGameStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedPromoGame.class;
    }
}
