package com.galvibex.android.app.helper.listener;

/**
 * A game of a genre or latest-games list.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GameClickListener<T> {
    default void onGameClick(T item, int position) {
    }

    default void openGame(T item, int position) {
    }
}
