/*
 * Turns one log line into the text of a server pattern. format stamps the time in UTC with a
 * formatter built on first use, then replaces each placeholder in turn; init only builds that
 * formatter ahead of the first line.
 */
package com.drabenex.xmediator.core.utils.logging.service

import com.drabenex.xmediator.core.utils.logging.Level
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Fills a server pattern: {timestamp} (UTC, ISO 8601), {level}, {category}, {message} and
 * {session} are replaced; other text is kept.
 */
class LogsFormatterService(
    private val sessionId: () -> String? = { null },
) {
    private lateinit var dateFormat: SimpleDateFormat

    suspend fun init() {
        dateFormatter()
    }

    private fun dateFormatter(): SimpleDateFormat {
        if (!::dateFormat.isInitialized) {
            dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        }
        return dateFormat
    }

    fun format(pattern: String, timestamp: Long?, level: Level, category: String, message: String): String {
        // SimpleDateFormat is not thread-safe, so the shared formatter is built and used under
        // this lock. A null timestamp means the current time.
        val time = synchronized(this) { dateFormatter().format(Date(timestamp ?: System.currentTimeMillis())) }
        // The message is replaced last, so a message that contains "{level}" keeps that text as
        // written.
        return pattern
            .replace("{timestamp}", time)
            .replace("{level}", level.name)
            .replace("{category}", category)
            .replace("{session}", sessionId() ?: "")
            .replace("{message}", message)
    }
}
