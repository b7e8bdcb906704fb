package com.galvibex.android.app.helper.listener;

/**
 * A screen that connects the user's Facebook / Twitter account when one of its dialogs asks for it.
 */
public interface SocialAccountListener {
    void onConnectFacebook();

    void onConnectTwitter();
}
