package com.drabenex.xmediator.core.utils.logging.config

import com.drabenex.xmediator.core.utils.logging.Level

/**
 * What the remote logger sends: lines at [level] or above, of the listed [categories] (all when
 * the list is empty), cut to [maxMessageLength] and formatted with [pattern].
 */
data class RemoteLoggerConfiguration(
    val server: ServerConfiguration,
    val level: Level,
    val categories: List<String>,
    val pattern: String,
    val maxMessageLength: Int?,
) {
    fun allows(category: String, level: Level): Boolean =
        level.verbosity >= this.level.verbosity && (categories.isEmpty() || category in categories)
}
