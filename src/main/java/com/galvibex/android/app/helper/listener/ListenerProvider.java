package com.galvibex.android.app.helper.listener;

/**
 * Hands a row the click of its item.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface ListenerProvider<T> {
    default void onItemClicked(T item, int position) {
    }
}
