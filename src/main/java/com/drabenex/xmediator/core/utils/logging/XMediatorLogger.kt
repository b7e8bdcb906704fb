package com.drabenex.xmediator.core.utils.logging

import com.drabenex.xmediator.core.utils.logging.appenders.LocalLoggingAppender
import com.drabenex.xmediator.core.utils.logging.appenders.LoggingAppender
import com.drabenex.xmediator.core.utils.logging.config.LoggersConfiguration
import com.drabenex.xmediator.core.utils.logging.loggers.LruList
import com.drabenex.xmediator.core.utils.logging.service.LoggersFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The SDK's logger. Every call reaches the added appenders. Lines logged before the init response
 * says which loggers to build are kept (the newest [PENDING_CAPACITY]) and handed to those loggers
 * once [startWith] builds them; [startWithInitFailed] drops them.
 */
object XMediatorLogger {
    // The JvmNames keep these callable from the Java files, which call them by their JVM names.


    const val PENDING_CAPACITY = 200

    private class PendingLine(val timestamp: Long, val category: String, val level: Level, val message: String)

    private val appenders = CopyOnWriteArraySet<LoggingAppender>()
    private val pending = LruList<PendingLine>(PENDING_CAPACITY)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal var loggersFactory: LoggersFactory = LoggersFactory()

    /** Null until started; then the loggers the configuration asked for (maybe none). */
    @Volatile
    private var loggers: List<Logger>? = null

    var sessionId: String? = null
        private set

    fun addLoggingAppender(appender: LoggingAppender) {
        appenders.add(appender)
    }

    @JvmName("debug_brL6HTI")
    fun debug(tags: Category, message: () -> String) = log(tags, Level.DEBUG, message)

    @JvmName("info_brL6HTI")
    fun info(tags: Category, message: () -> String) = log(tags, Level.INFO, message)

    @JvmName("warning_brL6HTI")
    fun warning(tags: Category, message: () -> String) = log(tags, Level.WARN, message)

    @JvmName("error_brL6HTI")
    fun error(tags: Category, message: () -> String) = log(tags, Level.ERROR, message)

    fun log(category: Category, level: Level, message: () -> String) {
        appenders.forEach { it.sendLog(category, level, message) }
        val current = loggers
        if (current == null) {
            synchronized(pending) {
                if (loggers == null) {
                    pending.add(PendingLine(System.currentTimeMillis(), category.value, level, message()))
                    return
                }
            }
        }
        val started = loggers ?: return
        if (started.isEmpty()) return
        val text = message()
        val now = System.currentTimeMillis()
        started.forEach { it.log(now, category.value, level, text) }
    }

    /**
     * Builds the loggers of [loggersConfiguration] and hands them the lines kept so far. Debug mode
     * also writes to logcat.
     */
    fun startWith(isFirstSession: Boolean, isDebugMode: Boolean, loggersConfiguration: LoggersConfiguration) {
        if (isDebugMode || loggersConfiguration.local?.enabled == true) {
            addLoggingAppender(LocalLoggingAppender())
        }
        val built = loggersFactory.create(loggersConfiguration)
        val kept = synchronized(pending) {
            loggers = built
            pending.toList().also { pending.clear() }
        }
        scope.launch {
            built.forEach { it.init() }
        }
        kept.forEach { line -> built.forEach { it.log(line.timestamp, line.category, line.level, line.message) } }
    }

    /**
     * Start of a session without a loggers configuration: logcat output when [verbose], no remote
     * logger; kept lines are dropped.
     */
    fun startWith(test: Boolean, verbose: Boolean, sessionId: String) {
        this.sessionId = sessionId
        if (test || verbose) {
            addLoggingAppender(LocalLoggingAppender())
        }
        if (loggers == null) {
            startWith(isFirstSession = false, isDebugMode = false, loggersConfiguration = LoggersConfiguration.disabled)
        }
    }

    /** Init failed: no loggers will be built, so the kept lines are dropped. */
    fun startWithInitFailed() {
        synchronized(pending) {
            loggers = emptyList()
            pending.clear()
        }
    }

    /** Lines waiting for [startWith]. */
    internal fun pendingCount(): Int = pending.size

    /** Back to the state before [startWith] (a new session, and tests). */
    internal fun reset() {
        synchronized(pending) {
            loggers = null
            pending.clear()
        }
        appenders.clear()
        sessionId = null
    }
}
