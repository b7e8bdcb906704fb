/*
 * Groups the settings as plain values: an on/off switch, package lists, detected types, storage
 * limits for violations and sessions, notification update and debounce options, a shortcut flag,
 * HTTP debug server options, and a permission prompt flag.
 */
package com.norronia.strictly.core

public data class StrictlyConfig(
    val enabled: Boolean,
    val appPackages: List<String>,
    val ignoredPackages: List<String>,
    val platformPackages: List<String>,
    val detectedTypes: List<String>,
    val maxStoredViolations: Int,
    val liveNotificationUpdates: Boolean,
    val notificationUpdateDebounceMillis: Long,
    val registerAppShortcut: Boolean,
    val maxStoredSessions: Int,
    val httpDebugPort: Int,
    val httpDebugAutoStart: Boolean,
    val httpDebugSecret: String,
    val askForNotificationPermission: Boolean,
)
