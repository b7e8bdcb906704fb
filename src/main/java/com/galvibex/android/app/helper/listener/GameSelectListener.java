package com.galvibex.android.app.helper.listener;

/**
 * A game picked in a game picker (the post's game sheet): the game and its place in the list; the
 * sheet reports a null game when it closes. The sheet calls onSelect; its hosts name the method
 * onGameSelected (the share screen) or onItemSelected (the feed), so each default hands on to the
 * next and a host implements the one it names.
 */
public interface GameSelectListener<T> {
    default void onSelect(T item, int position) {
        onGameSelected(item, position);
    }

    default void onGameSelected(T item, int position) {
        onItemSelected(item, position);
    }

    default void onItemSelected(T item, int position) {
    }
}
