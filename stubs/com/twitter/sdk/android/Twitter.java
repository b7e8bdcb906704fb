package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's entry point (Twitter Kit is not served by Maven Central): it holds the
 * device's Twitter session. No one is signed in until a test sets a session
 * ({@code Twitter.getSessionManager().setActiveSession(...)}).
 */
public class Twitter {

    private static final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    // The status update (a tweet) the app sends as the signed-in user; with no session it fails as
    // the kit does ("not signed in"). The sent tweets are kept, newest last, answered on the calling thread.
    private static final java.util.List<String> sentTweets = new java.util.ArrayList<>();

    public static void tweet(String status, com.twitter.sdk.android.core.Callback<Object> callback) {
        if (sessionManager.getActiveSession() == null) {
            callback.failure(new com.twitter.sdk.android.core.TwitterException("Not signed in to Twitter"));
            return;
        }
        synchronized (sentTweets) {
            sentTweets.add(status);
        }
        callback.success(new com.twitter.sdk.android.core.Result<Object>(status));
    }

    public static java.util.List<String> sentTweets() {
        synchronized (sentTweets) {
            return new java.util.ArrayList<>(sentTweets);
        }
    }

    public static void clearSentTweets() {
        synchronized (sentTweets) {
            sentTweets.clear();
        }
    }
}
