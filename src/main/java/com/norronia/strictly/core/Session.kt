/*
 * Holds one recorded session: its timing, app build and device details, and its violations.
 */
package com.norronia.strictly.core

public data class Session(
    val id: String,
    val startedAtMillis: Long,
    val lastEventAtMillis: Long,
    val appVersionName: String,
    val appVersionCode: Int,
    val deviceModel: String,
    val osLevel: Int,
    val violations: List<Violation>,
)
