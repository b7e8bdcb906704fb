package com.galvibex.android.app.helper.listener;

/** A {@link FriendItemListener} with both clicks empty, so a screen overrides only the one it handles. */
public class SimpleItemListener<T> implements FriendItemListener<T> {

    @Override
    public void onItemClicked(T item, int position) {
    }

    @Override
    public void onActionClicked(T item, int position) {
    }
}
