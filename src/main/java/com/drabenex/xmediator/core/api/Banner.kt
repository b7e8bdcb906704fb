/*
 * Drives one banner placement through repeated loads on a coroutine scope bound to the main
 * dispatcher. load fetches bids, reports them, resolves the waterfall, then either swaps the new
 * adapter into the view and starts impression tracking, or reports the failure and arms the retry
 * timer. ShowEvents relays the adapter's show callbacks to the current ad notifier and the
 * publisher listener. The loading and destroyed flags gate each step: a load asked for while one
 * runs is ignored, and a result arriving after destroy is released instead of shown.
 */
package com.drabenex.xmediator.core.api

import android.view.View
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.domain.banner.AutorefreshTime
import com.drabenex.xmediator.core.domain.banner.BannerRootView
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerLifecycleHandler
import com.drabenex.xmediator.core.domain.banner.EmbeddableInflater
import com.drabenex.xmediator.core.domain.banner.Timer
import com.drabenex.xmediator.core.domain.banner.impressiontracking.ImpressionNotifier
import com.drabenex.xmediator.core.domain.banner.impressiontracking.ImpressionNotifierFactory
import com.drabenex.xmediator.core.domain.core.BackoffStrategy
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.prebid.entities.toPrebiddingResult
import com.drabenex.xmediator.core.domain.tracking.AdNotifier
import com.drabenex.xmediator.core.domain.tracking.AdNotifierProvider
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfallInterface
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.GetBids
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultsKt
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.pow

/**
 * A banner ad. [view] is the frame the app places in its layout; each load (the bids, then the
 * placement's waterfall) puts the network's banner in it, replacing the one shown before. A failed
 * load is tried again after the session's retry delay; the banner's timer pauses while the app is
 * in the background or the view is hidden. Its sizes, in dp, are the ones the networks serve.
 */
class Banner internal constructor(
    val placementId: String,
    private val requestId: String,
    private val inflater: EmbeddableInflater,
    private val resolveWaterfall: ResolveWaterfallInterface,
    private val timer: Timer,
    private val lifecycleHandler: BannerLifecycleHandler,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val bids: GetBids,
    private val retryLoadConfiguration: BackoffStrategy,
    private val notifier: AdNotifierProvider,
    private val autorefresh: AutorefreshTime,
    private val logger: AdTypeLogger,
    private val impressionNotifiers: ImpressionNotifierFactory,
) {

    /**
     * Width then height. toString prints, for example, Phone(320x50).
     */
    sealed class Size(val width: Int, val height: Int) {
        object Phone : Size(320, 50)
        object Tablet : Size(728, 90)
        object Mrec : Size(300, 250)

        override fun toString(): String = "${javaClass.simpleName}(${width}x$height)"
    }

    /**
     * Callbacks of a banner: each load (the first and every refresh) and what its shown ads do.
     */
    interface Listener : LoadListener, ShowListener

    /**
     * Read at each callback, so it can be set or cleared between loads. While it is null,
     * callbacks are dropped.
     */
    var listener: Listener? = null

    /** The banner's frame, null once destroyed. */
    val view: View? get() = inflater.view

    /**
     * Same object as view, typed for the lifecycle handler check and for impression tracking.
     */
    internal val viewInternal: BannerRootView? get() = inflater.view

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope's other coroutines.
     * destroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.main)
    private var loading = false
    private var destroyed = false
    private var lifecycleStarted = false
    /**
     * Failures since the last fill. This count is the exponent of the retry delay.
     */
    private var failedLoads = 0
    /**
     * The waterfall whose adapter is in the view. It is destroyed when a new one replaces it, or
     * on destroy.
     */
    private var shown: WaterfallLoaded? = null
    private var adNotifier: AdNotifier? = null
    private var impressionNotifier: ImpressionNotifier? = null

    @JvmOverloads
    fun load(customProperties: CustomProperties = CustomProperties()) {
        // A load while one runs, or after destroy, does nothing.
        if (destroyed || loading) return
        loading = true
        // Drops a pending retry, so a manual load does not get a second load queued behind it.
        timer.cancel()
        // The lifecycle handler starts only once, and only when a view exists. If the view is
        // null, the check is tried again at the next load.
        if (!lifecycleStarted && viewInternal != null) {
            lifecycleStarted = true
            scope.launch { lifecycleHandler.initialize(this@Banner) }
        }
        logger.log(Level.INFO) { "($placementId) Loading banner" }
        scope.launch {
            val bidResult = bids()
            // The prebidding outcome reaches the listener even when the waterfall later fails.
            listener?.onPrebiddingFinished(bidResult.toPrebiddingResult())
            val result = resolveWaterfall(bidResult, customProperties)
            // Cleared as soon as the waterfall answers, whatever the outcome, so the retry or a
            // manual load can start.
            loading = false
            // If the coroutine still resumes after destroy, a filled ad is released instead of
            // being put in the view.
            if (destroyed) {
                (result as? Either.Success)?.value?.loadable?.destroy()
                return@launch
            }
            when (result) {
                is Either.Success -> onLoaded(result.value)
                is Either.Error -> {
                    val failure = result.error
                    logger.log(Level.INFO) { "($placementId) Failed to load: ${failure.loadError}" }
                    // The second argument is null when the failure carries no waterfall result.
                    listener?.onFailedToLoad(failure.loadError, failure.waterfallResult?.let(WaterfallResultsKt::toLoadResult))
                    // The retry reuses the same custom properties.
                    scheduleRetry(customProperties)
                }
            }
        }
    }

    private fun onLoaded(loaded: WaterfallLoaded) {
        // Reset, so the next failure retries after the initial delay.
        failedLoads = 0
        // The previous ad is released before the new one is stored. On the first load there is
        // none, so nothing is released.
        shown?.loadable?.destroy()
        shown = loaded
        val result = WaterfallResultsKt.toLoadResult(loaded.waterfallResult)
        val adNotifier = notifier.get(loaded).also { it.onLoad() }
        this.adNotifier = adNotifier
        val adapter = loaded.loadable as BannerAdapter
        // Set before inflate, so any callback the adapter fires as it enters the view is already
        // routed.
        adapter.showListener = ShowEvents()
        inflater.inflate(adapter)
        logger.log(Level.INFO) { "($placementId) Banner loaded from ${loaded.instance.networkName()}" }
        listener?.onLoaded(result)
        // The impression counts once the ad has been on screen long enough (or its network says so).
        impressionNotifier?.impressionStrategy?.cancel()
        // With no view, no tracker is created and impressionNotifier becomes null.
        impressionNotifier = viewInternal?.let { view ->
            impressionNotifiers.create(requestId, loaded.waterfallResult, adNotifier).also {
                it.startTracking(view, { data -> listener?.onImpression(data) }, null, adapter.networkImpressionAware)
            }
        }
    }

    /** With retries on, after initialDelay * multiplier^n seconds (n failed loads before), maxDelay at most. */
    private fun scheduleRetry(customProperties: CustomProperties) {
        // Any other strategy means no retry is scheduled.
        val backoff = retryLoadConfiguration as? BackoffStrategy.EnabledBackoff ?: return
        // Example with initialDelay 5, multiplier 2 and maxDelay 60: after 0, 1, 2, 3 and 4
        // earlier failures the delays are 5, 10, 20, 40 and 60 seconds, since 80 is capped to 60.
        val seconds = min(backoff.initialDelay * backoff.multiplier.toDouble().pow(failedLoads), backoff.maxDelay.toDouble())
        // Incremented after the delay is computed, so the first retry uses multiplier to the power
        // 0.
        failedLoads++
        timer.schedule((seconds * 1000).toLong()) { load(customProperties) }
    }

    /**
     * An inner class, so each callback reads the banner's current notifiers and listener. After a
     * refresh, callbacks go to the newest load's notifiers.
     */
    private inner class ShowEvents : AdapterShowListener {
        override fun onShowed() {
            adNotifier?.onShow()
            listener?.onShowed()
        }

        /**
         * The network's own impression signal is passed to the tracker, with no details when the
         * network gave none.
         */
        override fun onNetworkImpression() {
            impressionNotifier?.onAdapterImpression(null)
        }

        override fun onNetworkImpression(info: AdapterImpressionInfo) {
            impressionNotifier?.onAdapterImpression(info)
        }

        override fun onClicked() {
            adNotifier?.notifyClick()
            listener?.onClicked()
        }

        override fun onDismissed() {
            adNotifier?.notifyClose()
            listener?.onDismissed()
        }

        override fun onFailedToShow(e: AdapterShowError) {
            // Both kinds become ShowFailed. Blocked has no adapter code, so its reason becomes the
            // error name.
            val error = when (e) {
                is AdapterShowError.ShowFailed -> com.drabenex.xmediator.core.api.entities.ShowError.ShowFailed(e.adapterCode, e.errorName)
                is AdapterShowError.Blocked -> com.drabenex.xmediator.core.api.entities.ShowError.ShowFailed(null, e.reason)
            }
            // The notifier is told before the listener, the same order as in the other callbacks.
            adNotifier?.notifyImpressionError(error)
            listener?.onFailedToShow(error)
        }
    }

    /**
     * Only the timer is paused. A load that is already running goes on.
     */
    internal fun pause() = timer.pause()

    internal fun resume() = timer.resume()

    fun destroy() {
        // Set first, so a load coroutine that still resumes hits the destroyed guard.
        destroyed = true
        timer.cancel()
        // Stops the lifecycle handler and any running load. The scope is never recreated, so a
        // destroyed banner cannot load again.
        scope.cancel()
        impressionNotifier?.impressionStrategy?.cancel()
        shown?.loadable?.destroy()
        shown = null
        inflater.destroy()
        logger.log(Level.INFO) { "($placementId) Banner destroyed" }
    }
}
