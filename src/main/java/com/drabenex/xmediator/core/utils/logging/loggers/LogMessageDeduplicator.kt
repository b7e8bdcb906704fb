package com.drabenex.xmediator.core.utils.logging.loggers

/**
 * Tells whether a message repeats the one before it, and reports the end of a run of repeats.
 */
class LogMessageDeduplicator {

    data class MessageData(val category: String, val message: String)

    private var last: MessageData? = null
    private var duplicates = 0

    @Synchronized
    fun check(message: MessageData): LogMessageStatus {
        val previous = last
        if (previous == message) {
            duplicates++
            return LogMessageStatus.Duplicate
        }
        last = message
        val count = duplicates
        duplicates = 0
        return if (count > 0 && previous != null) LogMessageStatus.AfterDuplicates(count, previous) else LogMessageStatus.Unique
    }
}
