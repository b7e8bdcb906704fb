package com.galvibex.android.app.helper.listener;

/**
 * The battle screens that host the results dialogs: told when the user goes on from the results.
 */
public interface ActivityContinueListener {

    void onContinue();
}
