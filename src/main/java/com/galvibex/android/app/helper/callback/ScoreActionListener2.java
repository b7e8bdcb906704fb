package com.galvibex.android.app.helper.callback;

/**
 * A score row of the older activity lists: like, comments, the opponent and the author.
 */
public interface ScoreActionListener2<T> {
    void onLikeClick(T item, int position);

    void onCommentClick(T item, int position);

    void onOpponentClick(T item, int position);

    void onUserClick(T item, int position);
}
