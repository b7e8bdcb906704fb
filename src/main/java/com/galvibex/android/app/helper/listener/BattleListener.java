package com.galvibex.android.app.helper.listener;

import com.galvibex.android.app.model.ScreenName;

/**
 * The battle lists and carousels: open, join, results, author, create. A battle card's listener
 * (BattleClickListener) too, so the older grid screens hand it to the card adapters.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface BattleListener<T> extends BattleClickListener<T> {
    default void onItemClick(T battle) {
    }

    default void onBattleClick(T battle) {
    }

    default void openBattle(T battle) {
    }

    default void onBattleJoin(T battle, ScreenName screenName) {
    }

    default void onBattleShowResults(T battle) {
    }

    default void onAuthorClick(int authorId) {
    }

    default void onCreateBattleClick() {
    }

    // A carousel's last card went (its ended battle was opened), so the list of that kind is empty
    default void noBattlesInCarousel(com.galvibex.android.app.ui.activity.BattlesRecyclerActivity.BattlesType type) {
    }
}
