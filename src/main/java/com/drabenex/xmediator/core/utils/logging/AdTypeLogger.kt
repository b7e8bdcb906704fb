package com.drabenex.xmediator.core.utils.logging

/**
 * Logs for one ad: every line is prefixed with the ad type and the request id.
 */
class AdTypeLogger(
    private val adTypeName: String,
    private val requestId: String,
    private val category: Category = Category(adTypeName.uppercase()),
) {
    fun log(level: Level, message: () -> String) {
        XMediatorLogger.log(category, level) { "[$requestId] ${message()}" }
    }

    fun log(level: Level, message: String) = log(level) { message }
}
