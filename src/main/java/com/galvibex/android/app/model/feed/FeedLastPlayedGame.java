package com.galvibex.android.app.model.feed;

/**
 * Game feed entry of type "last_played_game": a game the user played last, with the followed players' scores in it.
 */
public class FeedLastPlayedGame extends Feed {
}
