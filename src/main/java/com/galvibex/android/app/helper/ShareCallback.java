package com.galvibex.android.app.helper;

/**
 * A share dialog that waits on a Twitter sign-in its activity runs: the activity hands it the
 * session's token, secret and account id.
 */
public interface ShareCallback {

    void onTwitterConnected(String token, String secret, String accountId);
}
