/*
 * Three outcomes for a log message: Unique, Duplicate, or AfterDuplicates carrying a duplicate
 * count and earlier message data.
 */
package com.drabenex.xmediator.core.utils.logging.loggers

sealed class LogMessageStatus {
    data class AfterDuplicates(
        val duplicateCount: Int,
        val previousMessage: LogMessageDeduplicator.MessageData
    ) : LogMessageStatus()
    object Duplicate: LogMessageStatus()
    object Unique: LogMessageStatus()
}
