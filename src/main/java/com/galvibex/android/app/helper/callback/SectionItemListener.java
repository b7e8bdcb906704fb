package com.galvibex.android.app.helper.callback;

/**
 * A tapped row of a sectioned list.
 */
public interface SectionItemListener<T> {
    void onItemClick(T item, int position);
}
