/*
 * Watches for this process being flagged as not responding and reports the first such episode each
 * time it occurs. start() subscribes once, on the main dispatcher, to app state events. Foreground
 * schedules checkAnr every 500 ms on a single background thread, and Background cancels it. Each
 * check looks up this uid in the ActivityManager error list, captures the main thread's stack,
 * resolves a source and hands all three to the reporter. lastStackTrace and reported carry over
 * between checks so one episode yields one report.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import com.drabenex.xmediator.core.domain.banner.AppState
import com.drabenex.xmediator.core.domain.banner.BannerEventBus
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action.AnrReportAction
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorSourceResolver
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Polls the process error state while the observed state is open and reports an
 * Application Not Responding error of this process once, together with the main thread's stack trace.
 */
internal class AnrTracker(
    application: Application,
    private val processor: ErrorSourceResolver,
    private val reporter: AnrReportAction
) {

    companion object {

        /**
         * Runs only on the scheduler's single thread, so the tracker's mutable fields are not
         * touched by two checks at once.
         */
        private fun checkAnr(tracker: AnrTracker)  {
            try {
                val manager = tracker.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processes = manager.processesInErrorState

                // processesInErrorState can be null when no process is in error; matching on uid
                // picks this app's own entry.
                val process = processes?.firstOrNull { it.uid == tracker.uid }
                if (process == null || process.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    // Clearing the flag once the error state ends lets a later episode be reported
                    // again.
                    tracker.reported = false
                    return
                }

                val stackTrace = Looper.getMainLooper().thread.stackTrace

                val source = tracker.processor.findSource(stackTrace)
                // A repeated stack from the previous poll is skipped; when no source is found,
                // lastStackTrace is left unchanged.
                if (stackTrace.contentEquals(tracker.lastStackTrace) || source == null) {
                    return
                }
                tracker.lastStackTrace = stackTrace

                // reported stays true until the process leaves the not-responding state, so a
                // stack that changes mid-episode is not reported twice.
                if (!tracker.reported) {
                    tracker.reported = true
                    tracker.reporter.report(source, process.shortMsg, stackTrace)
                }
            } catch (e: Exception) {
                // Errors while polling are ignored
            }
        }
    }

    private val context = application.applicationContext
    private val uid = android.os.Process.myUid()
    /**
     * A single thread keeps checks from overlapping.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val bannerState = BannerEventBus()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val started = AtomicBoolean(false)

    private val checkTask = Runnable { checkAnr(tracker = this) }

    private var scheduledCheck: ScheduledFuture<*>? = null

    private var lastStackTrace: Array<StackTraceElement>? = null
    private var reported: Boolean = false

    /**
     * Only the first call subscribes; the AtomicBoolean makes later calls return at once, even
     * from other threads.
     */
    fun start() {
        if (started.getAndSet(true)) {
            return
        }
        XMediatorLogger.info(InitLogTags.TAG) { "Installed anr tracker" }
        scope.launch {
            bannerState.appStates.collect(
                object : FlowCollector<AppState> {
                    override suspend fun emit(value: AppState) {
                        when (value) {
                            AppState.Foreground -> {
                                // The null check stops repeated Foreground events from stacking
                                // extra periodic tasks.
                                if (scheduledCheck == null) {
                                    // Starts at once, then waits 500 ms after each check finishes
                                    // before the next.
                                    scheduledCheck = scheduler.scheduleWithFixedDelay(
                                        checkTask,
                                        0,
                                        500,
                                        TimeUnit.MILLISECONDS
                                    )
                                }
                            }

                            AppState.Background -> {
                                // cancel(true) may interrupt a check that is in progress; nulling
                                // the field lets the next Foreground reschedule.
                                scheduledCheck?.cancel(true)
                                scheduledCheck = null
                            }
                        }
                    }
                }
            )
        }
    }
}
