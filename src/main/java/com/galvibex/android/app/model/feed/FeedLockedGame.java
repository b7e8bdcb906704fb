package com.galvibex.android.app.model.feed;

/**
 * Game feed entry of type "locked_game": a game the user has yet to unlock, with the followed players' scores in it.
 */
public class FeedLockedGame extends Feed {
}
