package com.galvibex.android.app.helper.callback;

/**
 * A feed row of the older activity lists: like, comments, the opponent and the author.
 */
public interface FeedItemListener<T> {
    void onLikeClicked(T item, int position);

    void onCommentClicked(T item, int position);

    void onOpponentClicked(T item, int position);

    void onUserClicked(T item, int position);
}
