package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's session store (Twitter Kit is not served by Maven Central): the
 * active session, kept in memory.
 */
public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
