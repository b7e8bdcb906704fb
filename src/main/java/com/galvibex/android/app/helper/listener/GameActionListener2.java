package com.galvibex.android.app.helper.listener;

/**
 * A game card of the discover lists: open, send, locked or flagged game.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GameActionListener2<T> {
    default void onGameClick(T item, int position) {
    }

    default void onItemClick(T item, int position) {
    }

    default void onGameSend(T item, int position) {
    }

    default void onLockedItemClick(T item, int position) {
    }

    default void onFlaggedGameClick(T item, int position) {
    }
}
