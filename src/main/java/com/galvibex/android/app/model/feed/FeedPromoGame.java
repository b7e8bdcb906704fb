package com.galvibex.android.app.model.feed;

/**
 * Game feed entry of type "promo_game": a promoted game, with the followed players' scores in it.
 */
public class FeedPromoGame extends Feed {
}
