package com.galvibex.android.app.helper.listener;

/**
 * A tapped section row of a sectioned list.
 */
public interface SectionItemListener<T> {
    void onItemClicked(T item, int position);
}
