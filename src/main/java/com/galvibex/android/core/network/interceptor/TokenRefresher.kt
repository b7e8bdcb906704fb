package com.galvibex.android.core.network.interceptor

/**
 * Runs synchronously on the request thread while AuthInterceptor holds its refresh lock.
 */
fun interface TokenRefresher {
    /**
     * Returns the new token pair, or null if the refresh failed.
     */
    fun refresh(refreshToken: kotlin.String): TokenPair?
}
