package com.drabenex.xmediator.core.utils.logging

/**
 * A destination built from the loggers configuration of the init response.
 */
interface Logger {
    suspend fun init()

    fun log(timestamp: Long?, category: String, level: Level, message: String)
}
