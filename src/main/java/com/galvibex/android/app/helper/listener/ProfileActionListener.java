package com.galvibex.android.app.helper.listener;

/**
 * A profile, follower or activity row, and the profile header's buttons.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface ProfileActionListener<T> {
    default void onProfileClicked(T item, int position) {
    }

    default void onFollowClicked(T item, int position) {
    }

    default void onActionClick(T item, int position) {
    }

    default void onItemChanged(T item, int position) {
    }

    default void onFollowChanged(boolean following, int position) {
    }

    default void onAvatarClick() {
    }

    default void onFaceliftClick() {
    }

    default void onLeaderboardClick() {
    }

    default void onMessageClick() {
    }

    default void onProgressClick() {
    }

    default void onStarsClick() {
    }

    // The friends rows and the older list screens' callbacks (ProfileCallback) name these.
    default void onItemClick(T item, int position) {
    }

    default void onFollowClick(T item, int position) {
    }

    default void onProfileClick(T item, int position) {
    }

    default void onMessageClick(T item, int position) {
    }

    default void onMessageClicked(T item, int position) {
    }

    default void onInviteClicked(T item, int position) {
    }

    default void onItemAction(T item, int position) {
    }
}
