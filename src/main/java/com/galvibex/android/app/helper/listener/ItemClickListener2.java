package com.galvibex.android.app.helper.listener;

/**
 * A tapped row of a list, with its position (the lists that report taps only).
 */
public interface ItemClickListener2<T> {

    void onItemClick(T item, int position);
}
