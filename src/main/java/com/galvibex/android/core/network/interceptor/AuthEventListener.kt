/*
 * Callbacks that AuthInterceptor fires when a token refresh cannot proceed or fails, and when a
 * reply carries a ban code.
 */
package com.galvibex.android.core.network.interceptor

interface AuthEventListener {
    fun onTokenExpired()
    fun onUserBanned()
}
