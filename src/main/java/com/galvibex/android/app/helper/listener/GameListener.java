package com.galvibex.android.app.helper.listener;

import com.galvibex.android.app.model.ScreenName;

/**
 * A game card of the feed carousels: open, more, send, developer, sign up.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface GameListener<T> {
    default void onGameClick(T item, ScreenName screenName) {
    }

    default void onGameClicked(T item, ScreenName screenName) {
    }

    default void onMoreClicked(T item, int position) {
    }

    default void onSendClicked(T item, int position) {
    }

    default void onDeveloperClicked(T item, int position) {
    }

    default void onSignUpClick() {
    }
}
