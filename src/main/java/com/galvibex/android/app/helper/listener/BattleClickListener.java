package com.galvibex.android.app.helper.listener;

/**
 * A battle card: open it, its author, the create-battle card.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface BattleClickListener<T> {
    default void onBattleClick(T battle) {
    }

    default void onItemClick(T battle) {
    }

    default void onItemClicked(T battle) {
    }

    default void onTimeBattleClick(T battle) {
    }

    default void onAuthorClick(int authorId) {
    }

    default void onCreateBattleClick() {
    }
}
