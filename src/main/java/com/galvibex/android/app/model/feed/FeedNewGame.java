package com.galvibex.android.app.model.feed;

/**
 * Game feed entry of type "new_game": a newly added game, with the followed players' scores in it.
 */
public class FeedNewGame extends Feed {
}
