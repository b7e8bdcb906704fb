package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's callback (Twitter Kit is not served by Maven Central): a call ends in
 * exactly one of success or failure.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
