package com.galvibex.android.app.helper.listener;

/**
 * A game row's listener with every click empty, so a screen overrides only the clicks it handles.
 */
public class GameClickAdapter<T> implements GameActionListener2<T> {
    public void onChallengeClick(T item, int position) {
    }
}
