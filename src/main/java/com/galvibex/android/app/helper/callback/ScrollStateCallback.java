package com.galvibex.android.app.helper.callback;

/**
 * Whether a list is scrolled to its top.
 */
public interface ScrollStateCallback {
    void onAtTop();

    void onNotAtTop();
}
