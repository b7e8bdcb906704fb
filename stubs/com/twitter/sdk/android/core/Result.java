package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's call result (Twitter Kit is not served by Maven Central): the data a
 * successful call gives.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
