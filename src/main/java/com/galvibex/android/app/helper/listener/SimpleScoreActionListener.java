package com.galvibex.android.app.helper.listener;

/**
 * A score or story row's listener with every click empty, so a screen overrides only the clicks
 * it handles.
 */
public class SimpleScoreActionListener<T> implements ScoreActionListener<T> {
    public void onUnlikeClicked(T item, int position) {
    }

    public void onUserClicked(T item, int position) {
    }

    public void onScoreClicked(T item, int position) {
    }

    public void onReactionsClicked(T item, int position) {
    }

    public void onOpponentClicked(T item, int position) {
    }
}
