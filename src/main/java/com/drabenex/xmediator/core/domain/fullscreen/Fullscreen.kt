/*
 * Runs one fullscreen ad through a private state machine. load asks ResolveShowableAd for an ad in
 * a main-dispatcher scope, and onLoaded keeps the ad with its notifier and load result. show gives
 * the network's Showable a ShowEvents listener, which passes each network event to the notifier
 * and then to the app. destroy ends the ad from any state.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.RewardListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Rewardable
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.tracking.AdNotifier
import com.drabenex.xmediator.core.domain.tracking.AdNotifierProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultsKt
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.Level
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * One fullscreen ad (interstitial, rewarded or app-open) as the public facades use it: loaded once,
 * shown once. A load gets its ad from resolveAdOperation; load, show and reward events reach the
 * app's listeners on the main thread and are reported through the ad's notifier.
 * A second load after the ad was loaded or shown fails with AlreadyUsed; a show before a load
 * fails with NotRequested, during the load with Loading, after the show with AlreadyUsed, and
 * with NoLongerAvailable when the network no longer has the ad.
 */
class Fullscreen internal constructor(
    private val requestId: String,
    private val placementId: String,
    private val adType: AdType,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val logger: AdTypeLogger,
    private val notifier: AdNotifierProvider,
    private val resolveAdOperation: ResolveShowableAd,
) {
    /**
     * IDLE and FAILED accept a load, and only LOADED accepts a show. SHOWING and USED refuse both.
     * DESTROYED ignores a load silently and refuses a show with AlreadyUsed.
     */
    private enum class State { IDLE, LOADING, FAILED, LOADED, SHOWING, USED, DESTROYED }

    var loadListener: LoadListener? = null
    var showListener: ShowListener? = null
    var rewardListener: RewardListener? = null

    /**
     * Written both by the public calls and by the load coroutine on the main dispatcher; volatile
     * makes each write visible to the other side.
     */
    @Volatile
    private var state = State.IDLE
    private var ad: WaterfallLoaded? = null
    private var adNotifier: AdNotifier? = null
    private var loadResult: LoadResult? = null

    /**
     * With SupervisorJob, one failed child does not cancel the scope. Only destroy cancels it,
     * which also stops a load in progress.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.main)

    fun load(customProperties: CustomProperties = CustomProperties()) {
        when (state) {
            State.IDLE, State.FAILED -> Unit
            State.DESTROYED -> return
            else -> {
                // Reached from LOADING, LOADED, SHOWING and USED. The listener gets AlreadyUsed
                // with no load result, and a load already running goes on.
                logger.log(Level.ERROR) { "($placementId) Load called on an ad already loading or used" }
                loadListener?.onFailedToLoad(com.drabenex.xmediator.core.api.entities.LoadError.AlreadyUsed, null)
                return
            }
        }
        state = State.LOADING
        logger.log(Level.INFO) { "($placementId) Loading" }
        scope.launch {
            when (val result = resolveAdOperation(customProperties, loadListener)) {
                is Either.Success -> onLoaded(result.value)
                is Either.Error -> {
                    // Only destroy moves the state off LOADING while the request runs, so this
                    // drops a failure that arrives after destroy.
                    if (state != State.LOADING) return@launch
                    state = State.FAILED
                    val failure = result.error
                    logger.log(Level.INFO) { "($placementId) Failed to load: ${failure.loadError}" }
                    loadListener?.onFailedToLoad(failure.loadError, failure.waterfallResult?.let(WaterfallResultsKt::toLoadResult))
                }
            }
        }
    }

    private fun onLoaded(loaded: WaterfallLoaded) {
        // The ad arrived after destroy, so it is destroyed at once instead of kept, and no
        // listener is told.
        if (state != State.LOADING) {
            loaded.loadable.destroy()
            return
        }
        state = State.LOADED
        ad = loaded
        val result = WaterfallResultsKt.toLoadResult(loaded.waterfallResult)
        loadResult = result
        // Each loaded ad gets one notifier, told of the load before the app hears of it; show
        // events reach it through adNotifier, which is null until here.
        adNotifier = notifier.get(loaded).also { it.onLoad() }
        logger.log(Level.INFO) { "($placementId) Loaded from ${loaded.instance.networkName()}" }
        loadListener?.onLoaded(result)
    }

    /**
     * False when the loadable is not Showable or its network no longer reports it ready, even
     * though the state says LOADED.
     */
    fun isReady(): Boolean =
        state == State.LOADED && (ad?.loadable as? Showable)?.isReady() == true

    fun show(activity: Activity, adSpace: String?) {
        val error = when (state) {
            State.IDLE, State.FAILED -> ShowError.NotRequested
            State.LOADING -> ShowError.Loading
            State.SHOWING, State.USED, State.DESTROYED -> ShowError.AlreadyUsed
            State.LOADED -> if (isReady()) null else ShowError.NoLongerAvailable
        }
        if (error != null) {
            logger.log(Level.ERROR) { "($placementId) Show failed: $error" }
            showListener?.onFailedToShow(error)
            return
        }
        // Set before the network call, so a second show while this one runs fails with
        // AlreadyUsed.
        state = State.SHOWING
        val showable = ad!!.loadable as Showable
        // Listeners go on before show(activity), so events raised during that call already reach
        // ShowEvents with this adSpace; a reward reaches the notifier before the app.
        showable.showListener = ShowEvents(adSpace)
        (showable as? Rewardable)?.rewardListener = com.drabenex.xmediator.core.domain.rewarded.RewardListener {
            adNotifier?.notifyEarnedReward()
            rewardListener?.onEarnedReward()
        }
        logger.log(Level.INFO) { "($placementId) Showing" }
        showable.show(activity)
    }

    private inner class ShowEvents(private val adSpace: String?) : AdapterShowListener {
        override fun onShowed() {
            adNotifier?.onShow()
            showListener?.onShowed()
        }

        override fun onNetworkImpression() = onNetworkImpression(AdapterImpressionInfo())

        override fun onNetworkImpression(info: AdapterImpressionInfo) {
            adNotifier?.notifyImpression()
            // The notifier counts every impression, but the app hears of one only when a load
            // result exists and ImpressionData.from gives data; each gets a fresh random id.
            val result = loadResult ?: return
            ImpressionData.from(UUID.randomUUID().toString(), result, placementId, adSpace)?.let {
                showListener?.onImpression(it)
            }
        }

        override fun onClicked() {
            adNotifier?.notifyClick()
            showListener?.onClicked()
        }

        override fun onDismissed() {
            // USED after dismissal makes any later load or show fail with AlreadyUsed, so one
            // instance shows at most once.
            state = State.USED
            adNotifier?.notifyClose()
            showListener?.onDismissed()
        }

        override fun onFailedToShow(e: AdapterShowError) {
            state = State.USED
            // Both errors become ShowFailed: Blocked has no code and passes its reason as the
            // name, and the state goes USED as after a dismissal.
            val error = when (e) {
                is AdapterShowError.ShowFailed -> ShowError.ShowFailed(e.adapterCode, e.errorName)
                is AdapterShowError.Blocked -> ShowError.ShowFailed(null, e.reason)
            }
            adNotifier?.notifyImpressionError(error)
            showListener?.onFailedToShow(error)
        }
    }

    fun destroy() {
        // The state is set first so a load still running drops its result. The listeners stay set,
        // and a second call finds ad already null.
        state = State.DESTROYED
        scope.cancel()
        ad?.loadable?.destroy()
        ad = null
        logger.log(Level.INFO) { "($placementId) Destroyed" }
    }
}
