package com.galvibex.android.app.helper.listener;

/**
 * A developer setting switched on or off.
 * Every member has an empty default, so a screen implements only the clicks it handles (the
 * rows of several app versions call the members under the names collected here).
 */
public interface CheckChangeListener {
    default void onCheckChanged(String key, boolean checked) {
    }
}
