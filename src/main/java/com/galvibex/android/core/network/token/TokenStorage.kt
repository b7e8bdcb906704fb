package com.galvibex.android.core.network.token

// An interface that provides methods for accessing and modifying the auth tokens
interface TokenStorage {
    /**
     * Both tokens are non-null Strings, so an implementation must return a value or throw.
     */
    var accessToken: String
    var refreshToken: String
}
