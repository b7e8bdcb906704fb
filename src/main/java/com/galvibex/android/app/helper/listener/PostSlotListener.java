package com.galvibex.android.app.helper.listener;

/**
 * The feed's "post a game" slot.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface PostSlotListener {
    default void onPostSlotClicked() {
        onCreatePostClick();
    }

    default void onAddGame() {
        onPickGameClick();
    }

    // The feed names the slot's two clicks onCreatePostClick (write a post) and onPickGameClick (pick its game)
    default void onCreatePostClick() {
    }

    default void onPickGameClick() {
    }
}
