package com.galvibex.android.app.model.feed;

/**
 * Game feed entry of type "friends_game": a game the user's followed players play, with the followed players' scores in it.
 */
public class FeedFriendsGame extends Feed {
}
