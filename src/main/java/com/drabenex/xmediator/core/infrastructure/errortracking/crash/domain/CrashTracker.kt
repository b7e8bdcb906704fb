/*
 * Catches uncaught exceptions for the whole process and reports those whose stack traces the
 * resolver maps to a known error source. In every case it then hands the exception on to the
 * default handler that was in place before. install must be called to register it, and it saves
 * the previous default handler first so that chain is kept.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain

import com.drabenex.xmediator.core.domain.initialization.utils.initialization
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSource
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSourceResolver
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action.ReportCrashAction
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicBoolean

internal class CrashTracker(
    private val action: ReportCrashAction,
    private val stackParser: ErrorSourceResolver,
) : Thread.UncaughtExceptionHandler {

    /**
     * When no default handler existed before install, this is null and nothing is forwarded.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    private val installed = AtomicBoolean(false)

    fun install() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        XMediatorLogger.info(Category.initialization) {
            "Installed crash tracker"
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            // Walk the cause chain until a frame maps to a known error source
            var source: ErrorSource? = null
            var cause: Throwable? = e
            var previous: Throwable? = null
            // The previous check stops on a cause equal to the one just checked. The first trace
            // that resolves wins, so a wrapper with no known frames is still attributed through a
            // cause that has one.
            while (cause != null && cause != previous) {
                val trace = cause.stackTrace
                source = stackParser.findSource(trace)
                if (source != null) break
                previous = cause
                cause = cause.cause
            }

            if (source != null) {
                // The outermost exception is reported, not the cause whose frames matched.
                action.report(e, source)
            }
        } catch (ignored: Throwable) {
            previousHandler?.uncaughtException(t, e)
            return
        }
        previousHandler?.uncaughtException(t, e)
    }
}
