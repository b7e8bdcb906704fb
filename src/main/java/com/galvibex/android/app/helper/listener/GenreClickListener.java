package com.galvibex.android.app.helper.listener;

import com.galvibex.android.app.model.Game;
import java.util.ArrayList;

/**
 * The discover screen's genre headers and "see all" links.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GenreClickListener<T> {
    default void onGenreClick(T item, int position) {
    }

    default void onOfflineGamesClick() {
    }

    default void onFeaturedSeeAllClick(ArrayList<Game> games) {
    }

    default void onLatestSeeAllClick(ArrayList<Game> games) {
    }
}
