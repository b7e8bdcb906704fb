package com.galvibex.android.app.helper.listener;

/**
 * One listener for the rows that take both the profile and developer actions, plus the row's own action.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface ItemActionListener<T> extends ProfileSelectListener<T>, DeveloperActionListener<T> {
    @Override
    default void onItemClick(T item, int position) {
    }

    @Override
    default void onFollowClick(T item, int position) {
    }

    @Override
    default void onFollowToggle(T item, int position) {
    }

    @Override
    default void onInviteClick(T item, int position) {
    }

    default void onItemAction(T item, int position) {
    }

    default void onActionClick(T item, int position) {
    }
}
