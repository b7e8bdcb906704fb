/*
 * Polls a banner's visibility at a fixed interval and reports an impression result once the banner
 * has stayed in one state long enough. startTracking stores the view, configuration and callback,
 * then launches two coroutines on the main dispatcher. One follows app foreground and background
 * changes to pause or resume sampling. The other wakes every interval, asks the view for its state
 * and advances a progress counter. When the elapsed time reaches the counter's required time,
 * checkImpression fires the callback and cancels both jobs.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking

import com.drabenex.xmediator.core.domain.banner.banner
import com.drabenex.xmediator.core.domain.banner.AppState
import com.drabenex.xmediator.core.domain.banner.BannerEventBus
import com.drabenex.xmediator.core.domain.banner.BannerImpressionState
import com.drabenex.xmediator.core.domain.banner.BannerRootView
import com.drabenex.xmediator.core.domain.banner.BannerShowController
import com.drabenex.xmediator.core.domain.banner.ImpressionProgress
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class ImpressionTracker(
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider,
    private val instanceId: String,
) {

    private val tag = "Impression tracker"

    fun startTracking(
        view: BannerShowController,
        config: ViewabilityConfiguration,
        onImpression: (ImpressionResult) -> Unit
    ) {
        logDebug { "startTracking [config=$config]" }
        this.view = view
        this.config = config
        callback = onImpression
        // Foreground resumes sampling and Background pauses it; this collection runs until
        // statusJob is cancelled.
        statusJob = scope.launch(dispatchers.mainDispatcher.value) {
            statusSource.appStates.onEach { appState ->
                when (appState) {
                    AppState.Foreground -> resume()
                    AppState.Background -> pause()
                }
            }.collect()
        }

        timerJob = scope.launch(dispatchers.mainDispatcher.value) {
            while (isActive) {
                // Sampling happens after each delay, so the first check comes one full interval
                // after tracking starts.
                delay(config.interval)

                // While paused, the view is not queried and the counter does not advance.
                if (!paused.get()) {
                    this@ImpressionTracker.view
                        ?.show(this@ImpressionTracker.config!!.minVisibleArea)
                        ?.let { newState ->
                            if (newState != status) {
                                // Only a change of state replaces the counter, so a repeated state
                                // keeps adding time to the existing one; any state other than
                                // Hidden or Shown clears the counter, so no time builds up.
                                status = newState
                                firstUpdate = false
                                // Each state restarts the counter with its own qualification threshold
                                counter = when (newState) {
                                    is BannerImpressionState.Hidden -> ImpressionProgress(
                                        this@ImpressionTracker.config!!.viewErrorThreshold,
                                        this@ImpressionTracker.config!!.interval,
                                    )

                                    is BannerImpressionState.Shown -> ImpressionProgress(
                                        this@ImpressionTracker.config!!.time,
                                        this@ImpressionTracker.config!!.interval,
                                    )

                                    else -> null
                                }
                            }
                        }

                    // The counter gains an interval on the same tick it is created. With interval
                    // 200 and required time 1000, five consecutive Shown samples give 200, 400,
                    // 600, 800, 1000 and qualify.
                    counter?.let { it.elapsedTime += it.interval }

                    checkImpression()
                }
            }
        }
    }

    private fun checkImpression() {
        val current = counter
        // A Hidden counter also reaches this branch after viewErrorThreshold, so the callback
        // fires for a lasting hidden state too, and calculateResult picks the outcome.
        if (current != null && current.elapsedTime >= current.requiredTime) {
            logDebug { "Triggering impression callback()" }
            callback?.invoke(calculateResult())
            counter?.elapsedTime = 0
            timerJob?.cancel()
            timerJob = null
            statusJob?.cancel()
            statusJob = null
        }
    }

    private fun calculateResult(): ImpressionResult {
        // The view is queried again at trigger time, and only a Shown state at that moment yields
        // Success.
        if (view?.show(config!!.minVisibleArea) is BannerImpressionState.Shown) {
            return ImpressionResult.Success
        }
        // Obstruction details exist only when the controller is a BannerRootView; otherwise the
        // log shows null.
        XMediatorLogger.debug(Category.banner) {
            "($instanceId) $tag: Obstructed by ${(view as? BannerRootView)?.obstructingViewInfo}"
        }
        return ImpressionResult.Failure.InsufficientQualificationTime
    }

    private fun pause() {
        logDebug { "pause()" }
        paused.set(true)
        // Clearing elapsed time means time shown before backgrounding does not count toward
        // qualification after resume.
        counter?.elapsedTime = 0
    }

    private fun resume() {
        logDebug { "resume()" }
        paused.set(false)
    }

    private val statusSource = BannerEventBus()
    /**
     * Written by the app-state collector and read by the timer loop.
     */
    private val paused = AtomicBoolean(false)

    private fun logDebug(message: () -> String) {
        XMediatorLogger.debug(Category.banner) { "($instanceId) $tag: ${message()}" }
    }

    private var timerJob: Job? = null
    private var statusJob: Job? = null
    private var counter: ImpressionProgress? = null
    private var view: BannerShowController? = null
    private var config: ViewabilityConfiguration? = null
    private var callback: ((ImpressionResult) -> Unit)? = null
    private var status: BannerImpressionState = BannerImpressionState.Pending.INSTANCE
    private var firstUpdate = true
}
