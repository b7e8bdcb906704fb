package com.galvibex.android.app.helper.listener;

import android.graphics.Bitmap;

/**
 * A battle row with its actions: join, results, author, follow, send, share.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface BattleActionListener<T> extends BattleClickListener<T> {
    default void onItemClicked(T battle) {
    }

    default void onBattleSelected(T battle) {
    }

    default void onJoin(T battle) {
    }

    default void onShowResults(T battle) {
    }

    default void onAuthorClick(T battle) {
    }

    default void onFollowClick(T battle) {
    }

    default void onUnfollowClick(T battle) {
    }

    default void onSendClick(T battle, String source) {
    }

    default void onSendBattleClick(T battle, String source) {
    }

    default void onShareImageClick(T battle, Bitmap image, int position) {
    }
}
