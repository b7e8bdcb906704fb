package com.galvibex.android.app.helper.listener;

/**
 * A game row's listener with every click empty, so a screen overrides only the clicks it handles.
 */
public class DefaultItemListener<T> implements GameActionListener<T> {
    public void onItemClicked(T item, int position) {
    }

    public void onPlayClicked(T item, int position) {
    }
}
