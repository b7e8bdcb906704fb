/*
 * Supplies the TokenStorage contract: a read-write access token and refresh token, each typed as a
 * non-null String.
 */
package com.galvibex.android.core.network.token

// Every accessor of this implementation throws a NullPointerException
class SharedPrefsTokenStorage : TokenStorage {

    /**
     * A getter whose body is a throw has type Nothing, which Kotlin accepts where String is
     * declared.
     */
    override var accessToken: String
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }
    override var refreshToken: String
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }
}
