package com.drabenex.xmediator.core.utils.logging.service

import com.drabenex.xmediator.core.utils.logging.Logger
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration
import com.drabenex.xmediator.core.utils.logging.loggers.RemoteLogger

/**
 * Builds the loggers a configuration asks for: a remote logger when it has a remote section.
 */
open class LoggersFactory {
    open fun create(configuration: LoggersConfiguration): List<Logger> =
        listOfNotNull(
            configuration.remote?.let { RemoteLogger(it, LogsFormatterService { XMediatorLogger.sessionId }) }
        )
}
