/*
 * Decides whether a banner counts as viewed by sampling its visibility on the main dispatcher
 * every interval and reporting one ImpressionResult to the listener. setResultListener starts two
 * coroutines: one maps foreground and background events to resume and pause, the other times how
 * long the banner stays in one visibility state. Holding Shown for the configured time, or Hidden
 * for the error threshold, triggers the callback, after which both coroutines are cancelled for
 * good.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking

import com.drabenex.xmediator.core.domain.banner.banner
import com.drabenex.xmediator.core.domain.banner.BannerEventBus
import com.drabenex.xmediator.core.domain.banner.BannerImpressionState
import com.drabenex.xmediator.core.domain.banner.AppState
import com.drabenex.xmediator.core.domain.banner.BannerRootView
import com.drabenex.xmediator.core.domain.banner.BannerShowController
import com.drabenex.xmediator.core.domain.banner.ImpressionProgress
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal class BannerViewabilityImpressionTracker(
    private val dispatchers: DispatcherProvider,
    private val scope: CoroutineScope,
    private val visibilityCheck: BannerShowController,
    private val config: ViewabilityConfiguration,
    private val placementId: String,
    private val stateSource: BannerEventBus
) : ImpressionTrackingStrategy {

    private var trackingJob: Job? = null
    private var collectJob: Job? = null
    /**
     * Timer for the current visibility state, replaced on every state change; null for states
     * other than Shown and Hidden, so those never produce a result.
     */
    private var impressionProgress: ImpressionProgress? = null
    private var onImpression: ((ImpressionResult) -> Unit)? = null
    /**
     * While true the loop still wakes each interval but skips sampling, so no time accrues.
     */
    private val paused = AtomicBoolean(false)
    /**
     * Starts true and is cleared on the first visibility change; nothing sets it back.
     */
    private var hasEvaluated = true
    /**
     * Starts as Pending so the first Shown or Hidden sample counts as a change.
     */
    private var visibilityState: BannerImpressionState = BannerImpressionState.Pending.INSTANCE
    private var lifecycleState: BannerLifecycleState = BannerLifecycleState.Created

    override fun setResultListener(resultListener: (ImpressionResult) -> Unit) {
        logDebug { startMessage() }
        onImpression = resultListener
        // Lifecycle events are collected on the main thread, like the tracking loop, so pause and
        // resume never run in the middle of a tick.
        collectJob = scope.launch(dispatchers.mainDispatcher.value) {
            stateSource.appStates.onEach { state ->
                when (state) {
                    AppState.Foreground -> resume()
                    AppState.Background -> pause()
                }
            }.collect()
        }
        trackingJob = scope.launch(dispatchers.mainDispatcher.value) {
            while (isActive) {
                delay(config.interval)
                if (!paused.get()) {
                    val currentVisibilityState = visibilityCheck.show(config.minVisibleArea)
                    if (currentVisibilityState != visibilityState) {
                        visibilityState = currentVisibilityState
                        hasEvaluated = false
                        // A fresh progress object restarts timing, so Shown time before a brief
                        // Hidden sample is discarded.
                        impressionProgress = when (currentVisibilityState) {
                            is BannerImpressionState.Shown -> ImpressionProgress(
                                config.time,
                                config.interval
                            )

                            is BannerImpressionState.Hidden -> ImpressionProgress(
                                config.viewErrorThreshold,
                                config.interval
                            )

                            else -> null
                        }
                    }
                    // The tick that detects a change already counts: with interval 200 and
                    // requiredTime 1000, elapsedTime reaches 1000 on the fifth unpaused tick in
                    // the same state.
                    impressionProgress?.let { it.elapsedTime += it.interval }
                    checkImpression()
                }
            }
        }
    }

    override fun isTracking(): Boolean {
        return lifecycleState != BannerLifecycleState.Finished
    }

    private fun checkImpression() {
        // Runs at most once, because stopTracking cancels both jobs right after the listener.
        impressionProgress?.takeIf { it.elapsedTime >= it.requiredTime }?.let {
            logDebug { impressionCallbackMessage() }
            onImpression?.invoke(getImpressionState())
            stopTracking()
        }
    }

    private fun getImpressionState(): ImpressionResult {
        // Visibility is sampled again, so a Hidden timer ends in HiddenAdView, and a Shown timer
        // gives Success only if the banner is still shown now.
        val isShown = visibilityCheck.show(config.minVisibleArea)
        return if (isShown is BannerImpressionState.Shown) {
            ImpressionResult.Success
        } else {
            logDebug { obstructionMessage() }
            ImpressionResult.Failure.HiddenAdView
        }
    }

    private fun stopTracking() {
        // From here isTracking returns false, and no path leads back out of Finished.
        lifecycleState = BannerLifecycleState.Finished
        impressionProgress?.elapsedTime = 0L
        trackingJob?.cancel()
        trackingJob = null
        collectJob?.cancel()
        collectJob = null
    }

    private fun pause() {
        logDebug { pauseMessage() }
        paused.set(true)
        // Keeps visibilityState, so after resume the same state must be held for its full required
        // time again.
        impressionProgress?.elapsedTime = 0L
    }

    private fun resume() {
        logDebug { resumeMessage() }
        paused.set(false)
    }

    override fun cancel() {
        // A visibility change was seen while tracking was still running
        if (hasEvaluated.not() && trackingJob != null) {
            // Reported only if a change was seen and stopTracking has not yet cleared trackingJob,
            // so cancel after a result or before any change stays silent.
            onImpression?.invoke(ImpressionResult.Failure.Cancelled)
        }
        stopTracking()
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun logDebug(crossinline message: () -> String) {
        XMediatorLogger.debug(Category.banner) {
            formatLog(message)
        }
    }

    private fun startMessage() = "start tracking [config=$config]"

    companion object {
        @Suppress("NOTHING_TO_INLINE")
        private inline fun impressionCallbackMessage() = "Triggering impression callback()"

        @Suppress("NOTHING_TO_INLINE")
        private inline fun pauseMessage() = "pause()"

        @Suppress("NOTHING_TO_INLINE")
        private inline fun resumeMessage() = "resume()"

        @Suppress("NOTHING_TO_INLINE")
        private inline fun BannerViewabilityImpressionTracker.obstructionMessage(): String =
            "Obstructed by ${(visibilityCheck as? BannerRootView)?.obstructingViewInfo}"

        @Suppress("NOTHING_TO_INLINE")
        private inline fun BannerViewabilityImpressionTracker.formatLog(message: () -> String): String =
            "(${placementId}) BannerViewabilityImpressionTracker: ${message()}"
    }
}
