package com.galvibex.android.app.helper.listener;

/**
 * A dialog that shows whether the user's Facebook / Twitter accounts are connected; the screen
 * that holds it tells it when a connection ends.
 */
public interface SocialConnectionStateListener {
    void setFacebookConnected(boolean connected);

    void setTwitterConnected(boolean connected);
}
