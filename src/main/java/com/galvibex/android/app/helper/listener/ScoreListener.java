package com.galvibex.android.app.helper.listener;

/**
 * A score post of the feed: like, dislike, emotions, comments, author.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface ScoreListener<T> {
    default void onItemClicked(T item, int position) {
    }

    default void onItemSelected(T item, int position) {
    }

    default void onPostClick(T item, int position) {
    }

    default void onLike(T item, int position) {
    }

    default void onLikeClick(T item, int position) {
    }

    default void onLikeClicked(T item, int position) {
    }

    default void onLikeToggled(T item, int position) {
    }

    default void onDislike(T item, int position) {
    }

    default void onDislikeClick(T item, int position) {
    }

    default void onDislikeClicked(T item, int position) {
    }

    default void onDislikeToggled(T item, int position) {
    }

    default void onShowEmotions(T item, int position) {
    }

    default void onEmotionLongClick(T item, int position) {
    }

    default void onEmotionsLongPressed(T item, int position) {
    }

    default void onReactionsLongClicked(T item, int position) {
    }

    default void onCommentClick(T item, int position) {
    }

    default void onCommentsClicked(T item, int position) {
    }

    default void onCommentsSelected(T item, int position) {
    }

    default void onOpenComments(T item, int position) {
    }

    default void onUserClick(T item, int position) {
    }

    default void onUserSelected(T item, int position) {
    }

    default void onProfileClicked(T item, int position) {
    }

    default void onOpenProfile(T item, int position) {
    }
}
