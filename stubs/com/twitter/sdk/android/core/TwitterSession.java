package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's user session (Twitter Kit is not served by Maven Central): the user's
 * id and name with the OAuth token the app hands to its backend.
 */
public class TwitterSession {

    private final TwitterAuthToken authToken;
    private final long userId;
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        this.authToken = authToken;
        this.userId = userId;
        this.userName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
