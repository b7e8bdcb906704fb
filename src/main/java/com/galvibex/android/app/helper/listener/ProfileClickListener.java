package com.galvibex.android.app.helper.listener;

/**
 * A suggested or listed profile: opening it and following it.
 * Every member has an empty default, so a screen implements only the clicks it handles.
 */
public interface ProfileClickListener<T> {
    default void onProfileClick(T item, int position) {
    }

    default void onFollowClick(T item, int position) {
    }
}
