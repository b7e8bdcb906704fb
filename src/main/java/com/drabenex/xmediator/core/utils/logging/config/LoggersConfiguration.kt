package com.drabenex.xmediator.core.utils.logging.config

/**
 * The "loggers" section of the init response. A missing section leaves that logger off.
 */
data class LoggersConfiguration(
    val remote: RemoteLoggerConfiguration?,
    val local: LocalLoggerConfiguration?,
) {
    companion object {
        val disabled = LoggersConfiguration(remote = null, local = null)
    }
}
