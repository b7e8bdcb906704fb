package com.galvibex.android.app.helper.listener;

/**
 * A tapped row of a list, with its position; a long press is reported only to the screens that
 * take it.
 */
public interface ItemClickListener<T> {

    void onItemClick(T item, int position);

    default void onItemLongClick(T item, int position) {
    }
}
