package com.galvibex.android.app.helper.listener;

/**
 * A game section's listener with every click empty, so a screen overrides only the clicks it
 * handles.
 */
public class GameAdapterListener<T> implements GameListener<T> {
    public void onDeveloperClick(T item, int position) {
    }

    public void onMenuClick(T item, int position) {
    }

    public void onShareClick(T item, int position) {
    }

    public void onMoreGamesClick() {
    }
}
