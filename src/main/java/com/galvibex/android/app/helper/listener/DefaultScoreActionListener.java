package com.galvibex.android.app.helper.listener;

/**
 * A story row's listener with every click empty, so a screen overrides only the clicks it handles.
 */
public class DefaultScoreActionListener<T> implements BattleStoryListener<T> {
    public void onLikeClicked(T item, int position) {
    }

    public void onDislikeClicked(T item, int position) {
    }

    public void onCommentsClicked(T item, int position) {
    }

    public void onAddCommentClicked(T item, int position) {
    }

    public void onReplyClicked(T item, int position) {
    }

    public void onUserClicked(T item, int position) {
    }

    public void onDefeatedPlayersClicked(T item, int position) {
    }

    public void onReactionsClicked(T item, int position) {
    }
}
