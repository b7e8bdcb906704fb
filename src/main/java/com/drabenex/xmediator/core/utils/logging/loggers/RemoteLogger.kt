/*
 * Filters messages by category and level through the configuration, then formats them and forwards
 * them to the Papertrail logger without blocking. Each accepted call launches its own coroutine on
 * the given scope, so log() returns at once and calls may finish out of order. Exceptions in these
 * coroutines go to an empty handler and are dropped. When papertrailLogger is null, messages are
 * still formatted but go nowhere.
 */
package com.drabenex.xmediator.core.utils.logging.loggers

import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.Logger
import com.drabenex.xmediator.core.utils.logging.config.RemoteLoggerConfiguration
import com.drabenex.xmediator.core.utils.logging.service.LogsFormatterService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RemoteLogger(
    private val config: RemoteLoggerConfiguration,
    private val logsFormatterService: LogsFormatterService,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val papertrailLogger: PapertrailLogger? = buildHttpLogger(config)
) : Logger {

    /**
     * Swallows any exception thrown in launched coroutines, so a failed init, format or send is
     * never reported anywhere.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    override suspend fun init() {
        // Returns once the launch is made, not once the formatter is ready, so early log calls may
        // format before init completes.
        coroutineScope.launch(exceptionHandler) {
            logsFormatterService.init()
        }
    }

    override fun log(timestamp: Long?, category: String, level: Level, message: String) {
        if(config.allows(category, level)) {
            coroutineScope.launch(exceptionHandler) {
                // The cap counts characters before formatting, so the pattern's added text is not
                // limited; with a limit of 5, "abcdefgh" becomes "abcde".
                val truncatedMessage: String = if (config.maxMessageLength != null) {
                    message.take(config.maxMessageLength)
                } else {
                    message
                }
                val formatted = logsFormatterService.format(
                    config.pattern,
                    timestamp,
                    level,
                    category,
                    truncatedMessage
                )
                papertrailLogger?.log(formatted)
            }
        }
    }
}
