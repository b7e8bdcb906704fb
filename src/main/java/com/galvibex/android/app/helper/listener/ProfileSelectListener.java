package com.galvibex.android.app.helper.listener;

/**
 * A profile-like row (user, developer, activity entry): opening it, following and inviting.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface ProfileSelectListener<T> {
    default void onItemClick(T item, int position) {
    }

    default void onProfileClick(T item, int position) {
    }

    default void onFollowClick(T item, int position) {
    }

    default void onFollowToggle(T item, int position) {
    }

    default void onInviteClick(T item, int position) {
    }
}
