package com.galvibex.android.app.helper.listener;

/**
 * A game row: open, details, favourite, play, invite, download, unlock.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GameActionListener<T> {
    default void onGameClick(T item, int position) {
    }

    default void onDetailClick(T item, int position) {
    }

    default void onGameInfoClick(T item, int position) {
    }

    default void onFavouriteClick(T item, int position) {
    }

    default void onMoreClick(T item, int position) {
    }

    default void onPlayClick(T item, int position) {
    }

    default void onInviteClick(T item, int position) {
    }

    default void onGameSelected(T item, int position) {
    }

    default void onDownloadRequested(T item, int position) {
    }

    default void onDownloadCancelled(T item, int position) {
    }

    default void onUnlockClicked(T item, int position) {
    }
}
