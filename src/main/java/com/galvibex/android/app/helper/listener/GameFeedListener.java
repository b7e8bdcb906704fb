package com.galvibex.android.app.helper.listener;

import com.galvibex.android.app.model.Game;

/**
 * A game named in a feed or activity entry; a locked game's unlock.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GameFeedListener<T> {
    default void onGameClick(Game game, int position) {
    }

    default void onUnlockClick(T item, int position) {
    }
}
