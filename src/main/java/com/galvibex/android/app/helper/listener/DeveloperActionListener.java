package com.galvibex.android.app.helper.listener;

/**
 * A user or developer row with a follow button.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface DeveloperActionListener<T> {
    default void onItemClick(T item, int position) {
    }

    default void onDeveloperClick(T item, int position) {
    }

    default void onAction(T item, int position) {
    }

    default void onFollowClick(T item, int position) {
    }

    default void onFollowToggle(T item, int position) {
    }

    default void onInviteClick(T item, int position) {
    }
}
