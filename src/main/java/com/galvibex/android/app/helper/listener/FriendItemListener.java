package com.galvibex.android.app.helper.listener;

/**
 * A row of the friends lists (found profiles, suggestions, phone contacts): the row itself tapped, or its action
 * button (follow / unfollow). Lists that only report taps take it as an {@link ItemClickListener}.
 */
public interface FriendItemListener<T> extends ItemClickListener<T> {

    void onItemClicked(T item, int position);

    void onActionClicked(T item, int position);

    @Override
    default void onItemClick(T item, int position) {
        onItemClicked(item, position);
    }
}
