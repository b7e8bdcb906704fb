package com.drabenex.xmediator.core.utils.logging.config

/**
 * Whether log lines also go to logcat.
 */
data class LocalLoggerConfiguration(
    val enabled: Boolean,
)
