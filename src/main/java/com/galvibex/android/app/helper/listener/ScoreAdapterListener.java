package com.galvibex.android.app.helper.listener;

/**
 * A score row's listener with every click empty, so a screen overrides only the clicks it handles.
 */
public class ScoreAdapterListener<T> implements ScoreListener<T> {
    public void onCommentsClick(T item, int position) {
    }

    public void onReplyClick(T item, int position) {
    }

    public void onReactionsClick(T item, int position) {
    }
}
