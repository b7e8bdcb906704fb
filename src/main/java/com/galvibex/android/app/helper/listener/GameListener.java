package com.galvibex.android.app.helper.listener;

import com.galvibex.android.app.model.ScreenName;

/**
 * A game card of the feed carousels: open, more, send, developer, sign up.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GameListener<T> {
    default void onGameClick(T item, ScreenName screenName) {
    }

    default void onGameClicked(T item, ScreenName screenName) {
    }

    default void onMoreClicked(T item, int position) {
    }

    default void onSendClicked(T item, int position) {
    }

    default void onDeveloperClicked(T item, int position) {
    }

    default void onSignUpClick() {
    }

    // A carousel's "see all" (its games, or its category's): the rows call onSeeAllGames/onShowAllGames
    // and onSeeAllCategory, the feed implements them as onSeeAllClick and onCategoryClick
    default void onSeeAllGames(com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet.GameListType type,
                               java.util.ArrayList<com.galvibex.android.app.model.Game> games, com.galvibex.android.app.model.ScreenName screenName) {
        onSeeAllClick(type, games, screenName);
    }

    default void onShowAllGames(com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet.GameListType type,
                                java.util.ArrayList<com.galvibex.android.app.model.Game> games, com.galvibex.android.app.model.ScreenName screenName) {
        onSeeAllClick(type, games, screenName);
    }

    default void onSeeAllClick(com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet.GameListType type,
                               java.util.ArrayList<com.galvibex.android.app.model.Game> games, com.galvibex.android.app.model.ScreenName screenName) {
    }

    default void onSeeAllCategory(com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet.GameListType type,
                                  com.galvibex.android.app.model.GameCategory category, com.galvibex.android.app.model.ScreenName screenName) {
        onCategoryClick(type, category, screenName);
    }

    default void onCategoryClick(com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet.GameListType type,
                                 com.galvibex.android.app.model.GameCategory category, com.galvibex.android.app.model.ScreenName screenName) {
    }
}
