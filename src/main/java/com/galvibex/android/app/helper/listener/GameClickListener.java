package com.galvibex.android.app.helper.listener;

/**
 * A game of a genre or latest-games list.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GameClickListener<T> {
    default void onGameClick(T item, int position) {
    }

    default void openGame(T item, int position) {
    }

    // The genre and latest-games lists' rows (GamesActivity, LatestGamesActivity named this
    // listener GameClickListener2): favour, developer, menu and invite taps. The row calls
    // onFavouriteClick; a screen that handles onFavourClick gets it from there.
    default void onFavouriteClick(T item, int position) {
        onFavourClick(item, position);
    }

    default void onFavourClick(T item, int position) {
    }

    default void onDeveloperClick(T item, int position) {
    }

    default void onMenuClick(T item, int position) {
    }

    default void onInviteClick(T item, int position) {
    }
}
