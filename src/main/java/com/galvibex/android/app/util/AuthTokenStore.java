package com.galvibex.android.app.util;

/** The older code's name for {@link AuthManager} (the same stored session token). */
public class AuthTokenStore extends AuthManager {

    private AuthTokenStore() {}
}
