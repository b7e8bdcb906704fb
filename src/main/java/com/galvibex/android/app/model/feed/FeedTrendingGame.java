package com.galvibex.android.app.model.feed;

/**
 * Game feed entry of type "trending_game": a game many players play now, with the followed players' scores in it.
 */
public class FeedTrendingGame extends Feed {
}
