package com.galvibex.android.app.helper.listener;

/**
 * A page of Home that reloads its content when asked (its tab tapped again).
 */
public interface Refreshable {
    void refresh();
}
