package com.galvibex.android.app.helper.listener;

/**
 * A battle story row: like, dislike, emotions, comments, beaten players, author.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface BattleStoryListener<T> {
    default void onLikeClick(T item, int position) {
    }

    default void onDislikeClick(T item, int position) {
    }

    default void onEmotionLongClick(T item, int position) {
    }

    default void onEmotionsLongClick(T item, int position) {
    }

    default void onReactionLongClick(T item, int position) {
    }

    default void onCommentClick(T item, int position) {
    }

    default void onCommentsClick(T item, int position) {
    }

    default void onBeatClick(T item, int position) {
    }

    default void onBeatsClick(T item, int position) {
    }

    default void onDefeatedPlayersClick(T item, int position) {
    }

    default void onUserClick(T item, int position) {
    }

    default void onAuthorClick(T item, int position) {
    }
}
