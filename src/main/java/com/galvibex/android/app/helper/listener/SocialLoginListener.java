package com.galvibex.android.app.helper.listener;

/**
 * A screen that signs the user in to Twitter when one of its dialogs asks for it.
 */
public interface SocialLoginListener {
    void onTwitterLoginRequested();
}
