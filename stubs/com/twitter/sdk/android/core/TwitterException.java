package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's error (Twitter Kit is not served by Maven Central).
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
