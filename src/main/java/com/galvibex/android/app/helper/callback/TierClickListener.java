package com.galvibex.android.app.helper.callback;

/**
 * A tapped tier of a rankings row.
 */
public interface TierClickListener<T> {
    void onTierClick(T item);
}
