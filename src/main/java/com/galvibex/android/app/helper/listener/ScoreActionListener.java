package com.galvibex.android.app.helper.listener;

/**
 * A score or story row of the profile and feed sections.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface ScoreActionListener<T> {
    default void onLikeClick(T item, int position) {
    }

    default void onLikeClicked(T item, int position) {
    }

    default void onDislikeClick(T item, int position) {
    }

    default void onReactionLongClick(T item, int position) {
    }

    default void onReactionsLongClick(T item, int position) {
    }

    default void onCommentClick(T item, int position) {
    }

    default void onCommentClicked(T item, int position) {
    }

    default void onCommentsClick(T item, int position) {
    }

    default void onDefeatedPlayersClick(T item, int position) {
    }

    default void onBetterScoreClick(T item, int position) {
    }

    default void onBetterScoreClicked(T item, int position) {
    }

    default void onMoreClick(T item, int position) {
    }

    default void onPhotoClick(T item, int position) {
    }

    default void onProfileClick(T item, int position) {
    }

    default void onUserClick(T item, int position) {
    }
}
