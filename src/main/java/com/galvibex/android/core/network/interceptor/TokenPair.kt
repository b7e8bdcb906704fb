/*
 * Holds the two tokens a refresh returns. AuthInterceptor sends authToken as the bearer value and
 * keeps refreshToken for the next refresh.
 */
package com.galvibex.android.core.network.interceptor

data class TokenPair(val authToken: kotlin.String, val refreshToken: kotlin.String)
