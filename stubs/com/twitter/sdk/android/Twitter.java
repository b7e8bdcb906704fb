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
}
