package com.galvibex.android.app.helper.listener;

/**
 * The battle screens that host the share dialogs: they run the Twitter sign-in (its result
 * reaches the dialog as a ShareCallback).
 */
public interface ActivityShareListener {

    void performTwitterLogin();
}
