package com.galvibex.android.app.adapter;

/**
 * The view types of the feed's rows. A row reports its type's ordinal as its view type.
 */
public final class FeedViewTypes {

    private FeedViewTypes() {}

    public enum ViewType {
        ADVERTISEMENT_ITEM,
        FEED_BEATEN_SCORE_ITEM,
        FEED_BEAT_YOUR_SCORE_HEADER_ITEM,
        FEED_EASY_TO_BEAT_ITEM,
        FEED_FOLLOW_SUGGESTIONS_ITEM,
        FEED_FRIENDS_GAME_ITEM,
        FEED_LAST_PLAYED_GAME_ITEM,
        FEED_LOCKED_GAME_ITEM,
        FEED_NEW_GAME_ITEM,
        FEED_PROMO_GAME_ITEM,
        FEED_SCORE_ITEM,
        FEED_TRENDING_GAME_ITEM,
        FRIENDS_SOCIAL_ITEM,
        MORE_SUGGESTIONS_ITEM,
        VOLUME_ITEM
    }
}
