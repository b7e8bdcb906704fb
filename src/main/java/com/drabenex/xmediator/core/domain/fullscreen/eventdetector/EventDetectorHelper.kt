/*
 * Watches one activity's lifecycle and logs how long timed checks really took compared with their
 * configured delays. register adds this object to the application's lifecycle callbacks and
 * launches a show check through ShowDelayCheck. Pausing the tracked activity cancels that check,
 * and the first resume after a pause launches a close check. Both checks wait on the io
 * dispatcher, then call verifyDelay on the default dispatcher, which logs a warning or a debug
 * line depending on the overshoot. unregister removes the callbacks and cancels both jobs.
 */
package com.drabenex.xmediator.core.domain.fullscreen.eventdetector

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.ElapsedTimer
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class EventDetectorHelper(
    val name: String,
    val activity: Activity,
    val scopeProvider: DispatcherProvider,
    val showDelay: Long,
    val closeDelay: Long,
    val tag: String
) : Application.ActivityLifecycleCallbacks {
    val showTimer = ElapsedTimer()
    val closeTimer = ElapsedTimer()
    var activityRef: WeakReference<Activity>? = null
    var callback: EventDetectorCallback? = null
    var listener: PostDelayedRunnable? = null
    var wasPaused = false
    var registered = false
    /**
     * SupervisorJob keeps a failure in showJob or closeJob from cancelling the scope and the other
     * job.
     */
    val scope = CoroutineScope(scopeProvider.ioDispatcher.value + SupervisorJob())
    var showJob: Job? = null
    var closeJob: Job? = null

    /**
     * Stores the references on every call, but only a call made while unregistered adds the
     * callbacks and starts the show check; any exception is logged, not thrown.
     */
    fun register(callback: EventDetectorCallback, listener: PostDelayedRunnable) {
        this.activityRef = WeakReference(activity)
        this.listener = listener
        this.callback = callback

        try {
            if (!registered) {
                // Removing before adding keeps this instance from being listed twice in the
                // application's callbacks.
                activity.application.unregisterActivityLifecycleCallbacks(this)
                activity.application.registerActivityLifecycleCallbacks(this)
                registered = true
                XMediatorLogger.info(tag) { registeredMessage() }
                // Start point for ShowDelayCheck, which delays by showDelay minus the time
                // measured from here.
                showTimer.startTime = showTimer.clock.now()
                val closeCheckTimer = ElapsedTimer()
                closeCheckTimer.startTime = closeCheckTimer.clock.now()
                val checkTimer = ElapsedTimer()
                checkTimer.startTime = checkTimer.clock.now()
                // Cancelling the old job first leaves at most one show check running.
                showJob?.cancel()
                showJob = null
                showJob = scope.launch {
                    ShowDelayCheck(this@EventDetectorHelper, checkTimer, closeCheckTimer).run(this)
                }
            }
        } catch (e: Exception) {
            XMediatorLogger.warning(tag) { registerFailureMessage(e) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    /**
     * Pausing the tracked activity drops a pending show check and arms the close check for the
     * next resume.
     */
    override fun onActivityPaused(activity: Activity) {
        if (activity == activityRef?.get()) {
            showJob?.cancel()
            showJob = null
            wasPaused = true
            XMediatorLogger.info(tag) { pauseMessage(activity) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Acts only on the first resume after a pause of the tracked activity; wasPaused is
        // cleared so later resumes without a pause launch nothing.
        if (activity == activityRef?.get() && wasPaused) {
            XMediatorLogger.info(tag) { resumeMessage(activity) }
            // closeTimer restarts just before the delay below, so the wait is close to closeDelay;
            // a zero or negative difference makes delay return at once.
            closeTimer.startTime = closeTimer.clock.now()
            val originalCloseTimer = ElapsedTimer()
            originalCloseTimer.startTime = originalCloseTimer.clock.now()
            val closeCheckTimer = ElapsedTimer()
            closeCheckTimer.startTime = closeCheckTimer.clock.now()
            closeJob?.cancel()
            closeJob = null
            wasPaused = false
            closeJob = scope.launch {
                delay(closeDelay - closeTimer.stopAndGetElapsed())
                // If unregister or a newer resume cancels the job as the delay ends, the
                // verification is skipped.
                ensureActive()
                val elapsed = closeCheckTimer.stopAndGetElapsed()
                withContext(scopeProvider.defaultDispatcher.value) {
                    verifyCloseDelay(originalCloseTimer, elapsed)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    /**
     * Clears references and cancels both jobs even when not registered or when removing the
     * callbacks fails, so calling it more than once is harmless.
     */
    fun unregister() {
        if (registered) {
            try {
                activityRef?.get()?.application?.unregisterActivityLifecycleCallbacks(this)
                registered = false
                XMediatorLogger.debug(tag) { unregisteredMessage() }
            } catch (e: Exception) {
                XMediatorLogger.warning(tag) { unregisterFailureMessage(e) }
            }
        }
        this.activityRef = null
        this.listener = null
        this.callback = null
        showJob?.cancel()
        showJob = null
        closeJob?.cancel()
        closeJob = null
    }

    private fun registeredMessage(): String = "$name Registered for ${activity::class.java.simpleName} " +
            "with close delay $closeDelay and show delay $showDelay"

    private fun unregisteredMessage() = "$name Unregistered"

    private fun resumeMessage(activity: Activity) = "$name onActivityResumed (was paused) for ${activity::class.java.simpleName}"

    private fun pauseMessage(activity: Activity) = "$name onPause for ${activity::class.java.simpleName}"

    private fun registerFailureMessage(e: Exception): String = "$name Failed to register: ${e.message}"

    private fun unregisterFailureMessage(e: Exception): String = "$name Failed to unregister: ${e.message}"

    /**
     * Warns when the time measured by [timer] exceeds the configured delay by more than the threshold.
     */
    fun verifyDelay(timer: ElapsedTimer, actualDelay: Long, configuredDelay: Long, delayName: String) {
        // Stops the passed timer; actualDelay only appears in the log message.
        val elapsed = timer.stopAndGetElapsed()
        // Example with configuredDelay 1000: elapsed 2600 overshoots by 1600 and warns, while
        // elapsed 2500 overshoots by exactly 1500 and only logs at debug.
        if (elapsed - configuredDelay > MAX_DELAY_THRESHOLD) {
            XMediatorLogger.warning(tag) { missingMessage(delayName, elapsed, configuredDelay, actualDelay) }
        } else {
            XMediatorLogger.debug(tag) { missingMessage(delayName, elapsed, actualDelay) }
        }
    }

    private fun missingMessage(delayName: String, elapsed: Long, configuredDelay: Long, actualDelay: Long) =
        "$name Missing $delayName detected after ${elapsed}ms (configured: ${configuredDelay}ms, actually delayed: $actualDelay)"

    private fun missingMessage(delayName: String, elapsed: Long, actualDelay: Long) =
        "$name Missing $delayName detected after ${elapsed}ms (actually delayed: $actualDelay)"

    fun verifyCloseDelay(timer: ElapsedTimer, elapsed: Long) {
        verifyDelay(timer, elapsed, closeDelay, "close")
    }

    fun verifyShowDelay(timer: ElapsedTimer, elapsed: Long) {
        verifyDelay(timer, elapsed, showDelay, "show")
    }

    companion object {
        /**
         * Milliseconds the measured time may exceed the configured delay before a warning is
         * logged.
         */
        private const val MAX_DELAY_THRESHOLD = 1500L
    }
}
