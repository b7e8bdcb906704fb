package com.galvibex.android.app.helper.callback;

/**
 * A row's item handed back to the screen.
 */
public interface ItemCallback<T> {
    void onCallback(T item);
}
