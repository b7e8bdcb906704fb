package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's OAuth 1.0a token (Twitter Kit is not served by Maven Central).
 */
public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
