package com.galvibex.android.app.helper;

/** A dialog that goes on once Twitter has signed the user in: the session's token and secret, and the user's id. */
public interface TwitterAuthListener {

    void onTwitterAuthorized(String token, String secret, String userId);
}
