/*
 * Forwards log messages to a remote logger on a background coroutine, but only after a log config
 * has been set. Config and metadata come in through their setters and are kept in fields that
 * later calls read. Each sendLog call passes a global toggle, a one-day expiry, a verbosity floor
 * and a category filter. It then launches a coroutine that sets the app key, re-sends the metadata
 * and sends the message.
 */
package com.drabenex.xmediator.core.domain.papertrail

import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.Metadata
import com.drabenex.xmediator.core.utils.logging.appenders.LogConfigAware
import com.drabenex.xmediator.core.utils.logging.appenders.LoggingAppender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteLoggingAppender(
    private val remoteLogger: RemoteLogger? = PaperTrailHttpLogger(),
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val timeProvider: TimeProvider = DIComponent.timeMeasurementTimeProvider,
) : LoggingAppender, LogConfigAware {

    /**
     * Equality and hashing use this constant alone, so any two instances compare equal.
     */
    private val name = "RemoteAppender"

    // Remote logging stops one day after the appender is created
    private val expirationTime = timeProvider.nowInMilliseconds() + 86_400_000L

    /**
     * Stays null until setLogConfig runs, and while it is null sendLog drops every message.
     */
    private var logConfig: LogConfig? = null
    private var metadata: Metadata? = null

    override fun setLogConfig(logConfig: LogConfig) {
        this.logConfig = logConfig
    }

    override fun setMetadata(metadata: Metadata) {
        this.metadata = metadata
        // Sends the metadata at once, and each launched log sends it again, so the remote side
        // keeps the latest value.
        updateRemoteMetadata()
    }

    override fun sendLog(category: Category, level: Level, message: () -> String) {
        if (XMediatorToggles.isRemoteLoggingDisabled) return
        logConfig?.let {
            // let is inline, so this return leaves sendLog itself and not just the lambda.
            if (timeProvider.nowInMilliseconds() > expirationTime) return
            // For example, a config level of verbosity 3 drops a message at verbosity 2.
            if (level.verbosity < it.level.verbosity) return
            if (!it.allowsAnyCategory && !it.allows(category)) return
            coroutineScope.launch {
                remoteLogger?.setAppKey(it.appKey)
                updateRemoteMetadata()
                // message() is called only here, inside the coroutine, so a filtered-out message
                // is never built.
                remoteLogger?.log(category.value, level, message())
            }
        }
    }

    private fun updateRemoteMetadata() {
        metadata?.let { remoteLogger?.setMetadata(it.toString()) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return name == (other as RemoteLoggingAppender).name
    }

    override fun hashCode(): Int = name.hashCode()

    companion object
}
