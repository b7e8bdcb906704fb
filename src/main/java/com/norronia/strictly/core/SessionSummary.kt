/*
 * Carries a session's id, timing, counts, a type label and app version name, without its
 * violations.
 */
package com.norronia.strictly.core

public data class SessionSummary(
    val id: String,
    val startedAtMillis: Long,
    val lastEventAtMillis: Long,
    val uniqueCount: Int,
    val totalEvents: Int,
    val topType: String,
    val appVersionName: String,
)
