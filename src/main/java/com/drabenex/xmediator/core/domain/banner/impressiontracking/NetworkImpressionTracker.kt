/*
 * Reports a banner impression when the adapter signals it, instead of measuring visibility.
 * setResultListener stores the listener and collects the show controller's beingShownFlow in the
 * given scope, only to remember whether the banner reached Shown. onAdapterInfoChanged then
 * reports Success, and cancel reports Failure.Unknown only if the banner was shown. Either way the
 * tracker becomes Finished, the collection job is cancelled and the listener is dropped, so later
 * calls notify nothing.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking

import com.drabenex.xmediator.core.domain.banner.banner
import com.drabenex.xmediator.core.domain.banner.BannerShowController
import com.drabenex.xmediator.core.domain.banner.ViewVisibility
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NetworkImpressionTracker(
    scope: CoroutineScope,
    showController: BannerShowController,
    private val name: String,
) : ImpressionTrackingStrategy {

    private val trackingState: TrackingState = TrackingState(
        scope = scope,
        host = showController,
    )

    private var listener: ((ImpressionResult) -> Unit)? = null

    override fun setResultListener(listener: ((ImpressionResult) -> Unit)) {
        log { startTrackingMessage() }
        this.listener = listener
        // The job is kept in trackingState so that both finishing paths can cancel the collection.
        trackingState.job = trackingState.host.beingShownFlow
            .onEach { newShowState ->
                when (newShowState) {
                    // Other visibility values are ignored, so shown never returns to false once
                    // set.
                    ViewVisibility.Shown -> {
                        trackingState.shown = true
                    }

                    else -> Unit
                }
            }
            .launchIn(trackingState.scope)
    }

    override fun onAdapterInfoChanged() {
        log { recordNetworkImpressionMessage() }

        // Success is sent whether or not Shown was ever observed.
        listener?.invoke(ImpressionResult.Success)
        status = TrackingStatus.Finished
        trackingState.job?.cancel()
        trackingState.job = null
        listener = null
    }

    override fun isTracking(): Boolean = status != TrackingStatus.Finished

    override fun cancel() {
        // If the banner never reached Shown, cancel ends tracking without sending any result.
        if (trackingState.shown)
        {
            log { recordMissingImpressionError() }
            listener?.invoke(ImpressionResult.Failure.Unknown)
        }
        status = TrackingStatus.Finished

        trackingState.job?.cancel()
        trackingState.job = null
        listener = null
    }

    /**
     * Starts as Created, and isTracking only tells Finished apart from every other status.
     */
    private var status: TrackingStatus = TrackingStatus.Created

    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.banner) { formatLog(name, message) }
    }

    private fun formatLog(bannerName: String, message: () -> String): String =
        "($bannerName) ${TAG}: ${message()}"

    private fun startTrackingMessage(): String = "start tracking "

    private fun recordNetworkImpressionMessage(): String = "record network impression "

    private fun recordMissingImpressionError(): String = "record missing impression error"

    inner class TrackingState(
        val scope: CoroutineScope,
        val host: BannerShowController,
    ) {
        var job: Job? = null
        var shown = false
    }

    companion object {
        private const val TAG = "BannerNetworkBasedImpressionTracker"
    }
}
