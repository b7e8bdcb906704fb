/*
 * Loads one fullscreen ad through the ad provider, shows it through the mediation adapter, and
 * relays the adapter's callbacks to the public load, show, reward and expiration listeners. Every
 * public call and adapter outcome first asks the state machine for a transition, and a rejected
 * transition stops that step. On the load path, `load` starts a coroutine, and its outcome either
 * stores `currentAd` with a fresh impression tracker or reports a failure. On the show path,
 * `show` checks capping, binds the listener classes below to the adapter and starts the adapter's
 * show, whose callbacks end in `onDismissed` or `onShowFailed`. Teardown cancels the shared
 * coroutine scope, so `load` must come before `show`, and nothing launched after a teardown runs.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.Rewarded
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.listeners.ExpirationListener
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.domain.adprovider.AdProvider
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.ShowErrors
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.CappingEngine
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.ActivityEventWatcher
import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.CloseTimeoutCallback
import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.FullscreenEventDetector
import com.drabenex.xmediator.core.domain.fullscreen.eventdetector.ShowTimeoutCallback
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Expirable
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.adapters.Rewardable
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.domain.rewarded.states.IdleState
import com.drabenex.xmediator.core.domain.rewarded.states.LoadedState
import com.drabenex.xmediator.core.domain.rewarded.states.LoadingState
import com.drabenex.xmediator.core.domain.rewarded.states.RewardedStateHandler
import com.drabenex.xmediator.core.domain.rewarded.states.RewardedStateMachine
import com.drabenex.xmediator.core.domain.tracking.EventTracker
import com.drabenex.xmediator.core.domain.tracking.ImpressionTracker
import com.drabenex.xmediator.core.domain.tracking.ImpressionTrackerFactory
import com.drabenex.xmediator.core.domain.tracking.LoadTiming
import com.drabenex.xmediator.core.domain.tracking.ReadinessStats
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallError
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.toLoadResult
import com.drabenex.xmediator.core.infrastructure.repositories.ViewabilityConfigurationService
import com.drabenex.xmediator.core.utils.CoroutineContextProvider
import com.drabenex.xmediator.core.utils.Stopwatch
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.getAdNetwork
import com.drabenex.xmediator.core.utils.getMediationKey
import com.drabenex.xmediator.core.utils.getNetworkName
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.successLogInfo
import com.weldedor.android.xmediator.core.debuggingsuite.eventviewer.domain.ViewerEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Each instance serves a single waterfall and placement, and all adapter work runs on `scope`; the
 * injected collaborators hold the logging, tracking, capping and viewability settings used along
 * the way.
 */
internal class FullscreenAd2(
    private val placementId: String,
    private val waterfallId: String,
    private val adType: AdType,
    private val coroutineContextHolder: CoroutineContextProvider,
    private val adTypeLogger: AdTypeLogger,
    private val trackerFactory: ImpressionTrackerFactory,
    private val eventTracker: EventTracker,
    private val clock: Stopwatch,
    private val adProvider: AdProvider,
    private val configRepository: ViewabilityConfigurationService,
    private val cappingEngine: CappingEngine,
) {

    /**
     * The four public listeners are optional, and every notification goes through a safe call, so
     * an event whose listener is unset is simply dropped.
     */
    var loadListener: LoadListener? = null
    var showListener: ShowListener? = null
    var rewardListener: Rewarded.Listener? = null
    var expirationListener: ExpirationListener? = null
    /**
     * Set by each accepted `show` call, then read when building impression data and the
     * missing-tracker warnings.
     */
    private var adSpace: String? = null

    /**
     * Created afresh on every accepted show when the close-delay toggle is on; it can hold back a
     * dismiss until its required events have arrived.
     */
    private var closeDelayTracker: CloseDelayHandler? = null
    /**
     * Exists only after `startEventDetector` has run for a show; it receives every adapter event
     * so that missing show or close callbacks can be detected.
     */
    private var eventDetector: FullscreenEventDetector? = null

    /**
     * Set only in `onLoaded` after the Fill transition is accepted; it stays null until a fill
     * arrives.
     */
    private var currentAd: WaterfallResult? = null
    private var autoShowJob: Job? = null

    /**
     * Built in `onLoaded` from the loaded ad and the current `loadTiming`; before that, every
     * tracking call here is skipped by the safe calls.
     */
    private var impressionTracker: ImpressionTracker? = null
    /**
     * Replaced on each `load` call; it gathers readiness counters that later feed `ReadinessStats`
     * in capped-show tracking.
     */
    private var loadTiming: LoadTiming? = null

    private val logCategory: Category = Category("FULLSCREEN")

    // region States

    private val stateMachine: RewardedStateMachine = RewardedStateMachine(
        { loadFailAlreadyUsed() },
        { showFailAlreadyUsed() },
        { showFailNotRequested() },
        { showFailLoading() }
    )

    /**
     * `SupervisorJob` keeps one failing child from cancelling its siblings; the scope is cancelled
     * by `destroyResources` and `onShowFailed`, after which new launches are cancelled at once.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + coroutineContextHolder.lazyContext.value)

    init {
        // Runs on construction, so a Created viewer event is sent with no load id before any load
        // happens.
        logEvent { createdMessage() }
        eventTracker.sendViewerEvent(
            eventTracker.placementId,
            null,
            ViewerEvent.Type.Created,
            eventTracker.payloadFactory.build()
        )
    }

    /**
     * Fails a show call whose ad is no longer available.
     */
    private fun markNoLongerAvailable() {
        // Shared transition pattern: when `allowAnyTransition` is set the state is left as is;
        // otherwise a null next state is rejected and the method returns without side effects.
        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.FailedToShow)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.FailedToShow)
                return
            }
            machine.currentState = next
        }
        // After the transition, the tracker and the listener both receive NoLongerAvailable, and
        // then the ad and its resources are torn down.
        impressionTracker?.trackShowingError(ShowError.NoLongerAvailable)
        showListener?.onFailedToShow(ShowError.NoLongerAvailable)
        destroyResources()
    }

    fun isReady(): Boolean {
        val machine = stateMachine.machine
        // Base readiness means the machine is in LoadedState, or transitions are unrestricted.
        var ready = machine.allowAnyTransition || machine.currentState == LoadedState
        // When this toggle is on, the adapter must also report ready; a null or non-Showable ad
        // makes the whole result false.
        if (XMediatorToggles.fullscreenCheckAdapterIsReady) {
            val adapterReady = isAdapterReady(currentAd)
            ready = ready && adapterReady
        }

        // Capping is checked with no ad space, and any returned rule id makes the ad count as not
        // ready even when it is loaded.
        val isReadyAndNotCapped = ready && cappingEngine.isCapped(adType, null).ruleIds.isEmpty()

        // Each call increments exactly one counter; the first check time is set once and the last
        // check time on every call. For example, checks at 1s and 3s after `createdAt` give
        // first=1s and last=3s. Before the first `load` there is no `loadTiming`, so nothing is
        // recorded.
        if (isReadyAndNotCapped) {
            loadTiming?.apply {
                readyCount++
                if (firstReadyCheck == null) {
                    firstReadyCheck = timeSource.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) - createdAt
                }
                lastReadyCheck = timeSource.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) - createdAt
            }
        } else {
            loadTiming?.apply {
                notReadyCount++
                if (firstReadyCheck == null) {
                    firstReadyCheck = timeSource.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) - createdAt
                }
                lastReadyCheck = timeSource.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) - createdAt
            }
        }
        return isReadyAndNotCapped
    }

    fun isAdapterReady(ad: WaterfallResult?): Boolean {
        // Readiness comes from `ad.loadable`, while `show` later binds `loadableToShow`; a null ad
        // or a non-Showable loadable returns false and logs the not-ready message.
        val showable = ad?.loadable as? Showable
        if (showable != null) {
            val ready = showable.isReady()
            adTypeLogger.log(Level.DEBUG) { readyMessage(ready) }
            return ready
        }
        adTypeLogger.log(Level.DEBUG) { notReadyMessage() }
        return false
    }

    fun load(customProperties: CustomProperties) {
        logEvent(::loadLogMessage)

        val machine = stateMachine.machine
        // A rejected Load transition returns before the clock, the viewer event or the coroutine
        // are touched, so no load starts.
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.Load)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.Load)
                return
            }
            machine.currentState = next
        }

        // This start time is what `clock.elapsed()` measures against when `onLoaded` records the
        // tracker's load time.
        clock.startTime = clock.timeSource.currentTimeMillis()
        eventTracker.sendViewerEvent(
            eventTracker.placementId,
            null,
            ViewerEvent.Type.Loading,
            eventTracker.payloadFactory.build()
        )

        // A new timing object per load call; the tracker created on fill captures this instance.
        loadTiming = LoadTiming()
        // `load` returns immediately, and the outcome reaches callers only through `loadListener`,
        // from the scope's context.
        scope.launch { loadSuspend(customProperties) }
    }

    suspend fun loadSuspend(customProperties: CustomProperties) {
        val request = AdRequest(waterfallId, customProperties)

        // The `when` covers the success case and all four waterfall errors; PlacementDisabled and
        // AppDisabled go through `onLoadFailed` with matching load errors, while NoFill keeps the
        // waterfall result for the listener.
        when (val result = adProvider.load(request)) {
            is Either.Success -> onLoaded(result.value)
            is Either.Error -> when (val error = result.error) {
                is WaterfallError.PlacementDisabled -> onLoadFailed(LoadError.PlacementDisabled)
                is WaterfallError.AppDisabled -> onLoadFailed(LoadError.AppDisabled)
                is WaterfallError.NoFill -> onNoFill(error.result)
                is WaterfallError.RequestFailed -> onRequestFailed(error.httpError)
            }
        }
    }

    private fun onLoaded(ad: WaterfallResult) {
        logLoaded(ad)

        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.Fill)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.Fill)
                // A rejected Fill returns before `currentAd` is assigned, so the ad from the
                // rejected fill is neither kept nor reported.
                return
            }
            machine.currentState = next
        }

        this.currentAd = ad
        val result = ad.result
        eventTracker.sendViewerEvent(
            placementId,
            result.metadata.loadId,
            ViewerEvent.Type.AdReceivedFromBuffer,
            eventTracker.payloadFactory.build(result)
        )

        // The tracker takes both the ad and the current load timing; its timer starts now and is
        // stopped on show or destroy.
        val tracker = trackerFactory.create(ad, loadTiming)
        impressionTracker = tracker
        // Load time is the elapsed time since `clock.startTime` was set in `load`. The loaded-at
        // time is what capped-show tracking subtracts from to get the time since load.
        tracker.loadTime = clock.elapsed()
        tracker.loadedAt = tracker.timeSource.currentTimeMillis()
        tracker.loadedTimer.start()

        // The listener hears of the load before the expiration listener is attached;
        // `bindShowListener` later clears the expiration listener of the shown loadable when it is
        // Expirable.
        loadListener?.onLoaded(ad.result.toLoadResult())
        currentAd?.setExpirationListener(ExpirationListenerImpl())
    }

    private fun loadFailAlreadyUsed() {
        // Reports AlreadyUsed with a null load result.
        adTypeLogger.log(Level.ERROR) { alreadyUsedLoadMessage() }
        loadListener?.onFailedToLoad(LoadError.AlreadyUsed, null)
    }

    private fun showFailAlreadyUsed() {
        logShowError(ShowError.AlreadyUsed, null)
        showListener?.onFailedToShow(ShowError.AlreadyUsed)
    }

    private fun showFailNotRequested() {
        // Premature shows are counted only once a `load` call has created `loadTiming`.
        loadTiming?.apply { prematureShowCount++ }
        logShowError(ShowError.NotRequested, null)
        showListener?.onFailedToShow(ShowError.NotRequested)
    }

    private fun showFailLoading() {
        loadTiming?.apply { prematureShowCount++ }
        logShowError(ShowError.Loading, null)
        showListener?.onFailedToShow(ShowError.Loading)
    }

    /**
     * Public teardown: the Destroy transition must be accepted before any cleanup happens.
     */
    fun destroy() {
        logEvent(::destroyLogMessage)

        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.Destroy)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.Destroy)
                return
            }
            machine.currentState = next
        }

        // The ad result is null when nothing has loaded, and it is passed on as such.
        eventTracker.trackDestroyed(currentAd?.result)
        impressionTracker?.loadedTimer?.stop()

        destroyResources()
    }

    /**
     * Changes no state itself, so callers must transition first. The scope is cancelled first so
     * pending show or load coroutines stop. Then the close-delay state is cleared so a held
     * dismiss cannot be dispatched, and the event detector stops watching. The adapter's listeners
     * are detached before the loadable is destroyed.
     */
    private fun destroyResources() {
        scope.cancel()
        closeDelayTracker?.let { tracker ->
            tracker.delayJob?.cancel()
            tracker.delayJob = null
            tracker.pendingDismiss = null
            tracker.receivedEvents.clear()
            tracker.scope.cancel()
        }
        eventDetector?.destroy()
        logEvent(::destroyLogMessage2)

        // The reward listener is cleared only for rewarded ads; the load listener is always
        // cleared.
        currentAd?.loadable?.let { loadable ->
            if (adType == AdType.REWARDED && loadable is Rewardable) {
                loadable.setRewardListener(null)
            }
            if (loadable is Showable) {
                loadable.setShowListener(null)
            }
            loadable.setLoadListener(null)
        }
        currentAd?.loadable?.destroy()

        autoShowJob?.cancel()
    }

    private fun logLoaded(ad: WaterfallResult) {
        adTypeLogger.log(Level.INFO) { loadedLogMessage(ad) }
    }

    /**
     * This method and `onRequestFailed` both use the RequestFailed event; only the load error
     * given to the listener differs.
     */
    private fun onLoadFailed(loadError: LoadError) {
        adTypeLogger.log(Level.INFO) { loadFailedMessage(loadError) }

        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.RequestFailed)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.RequestFailed)
                return
            }
            machine.currentState = next
        }
        loadListener?.onFailedToLoad(loadError, null)
    }

    private fun onRequestFailed(httpError: HttpError) {
        adTypeLogger.log(Level.INFO) { requestFailedMessage(httpError) }

        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.RequestFailed)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.RequestFailed)
                return
            }
            machine.currentState = next
        }
        // The HTTP error is wrapped into a load error with a null load result.
        loadListener?.onFailedToLoad(LoadError.RequestFailed(httpError), null)
    }

    fun show(activity: Activity, adSpace: String?) {
        logEvent { showCalledMessage(adSpace) }

        // Capping is checked before any transition, so a capped show leaves the state unchanged
        // and only the listener hears of it.
        if (failShowIfCapped(adSpace)) return

        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.Show)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.Show)
                return
            }
            machine.currentState = next
        }

        // Stored only after the Show transition is accepted, so rejected calls do not change the
        // ad space used by impressions.
        this.adSpace = adSpace
        impressionTracker?.trackShowing(adSpace)

        if (XMediatorToggles.closeDelay) {
            // A new handler per show, so events from an earlier show do not carry over into the
            // required-event set.
            closeDelayTracker = CloseDelayHandler(adType, coroutineContextHolder)
        }

        val ad = this.currentAd
        // The ad is checked again after the transition; when it is missing or its adapter is not
        // ready, `markNoLongerAvailable` fails the show and tears everything down.
        if (ad != null && isAdapterReady(ad)) {
            val loadable = ad.loadableToShow

            if (XMediatorToggles.fullscreenEventMissingRecovery) {
                startEventDetector(activity, ad)
            }

            logEvent { showLogMessage(ad) }
            // The event detector, when enabled, starts before binding, so it is already watching
            // when the adapter's show begins.
            bindShowListener(loadable, ad, activity, adSpace)
            return
        }

        markNoLongerAvailable()
    }

    fun isAdSpaceCapped(adSpace: String): Boolean {
        // Unlike `isReady`, this asks about one named ad space, and it only logs and returns the
        // answer.
        val capped = cappingEngine.isCapped(adType, adSpace).ruleIds.isNotEmpty()
        logEvent { adSpaceCappedMessage(adSpace, capped) }
        return capped
    }

    /**
     * Returns true when the show must stop; the failure has then already gone to the listener.
     */
    private fun failShowIfCapped(adSpace: String?): Boolean {
        // With this toggle on, capping applies in idle, loading and loaded states; otherwise only
        // in the loaded state or when transitions are unrestricted.
        val shouldCheck = if (XMediatorToggles.isCappingCheckIdleToLoaded) {
            stateMachine.isIn(IdleState, LoadingState, LoadedState)
        } else {
            val machine = stateMachine.machine
            machine.allowAnyTransition || machine.currentState == LoadedState
        }

        if (shouldCheck) {
            val result = cappingEngine.isCapped(adType, adSpace)
            if (result.ruleIds.isNotEmpty()) {
                logEvent { cappedMessage(result.ruleIds) }
                val firstCappingRuleId = result.ruleIds.firstOrNull()
                val showError = ShowError.Capped(firstCappingRuleId ?: "unknown")

                // An impression error is tracked only when the ad has loaded. For example, loaded
                // at 10_000 ms and capped at 12_500 ms gives a time since load of 2_500 ms.
                impressionTracker?.let { tracker ->
                    val loadedAt = tracker.loadedAt
                    if (loadedAt != null) {
                        tracker.timeSinceLoad = tracker.timeSource.currentTimeMillis() - loadedAt
                        val tracking = tracker.eventTracker
                        val adResult = tracker.ad.result.withImpressionInfo(tracker.impressionInfo)
                        val timing = tracker.loadTiming
                        // This is a snapshot of the readiness counters at the moment the show was
                        // refused; with no load timing, the stats are null.
                        val stats = if (timing != null) {
                            ReadinessStats(
                                timing.readyCount,
                                timing.notReadyCount,
                                timing.prematureShowCount,
                                timing.firstReadyCheck,
                                timing.lastReadyCheck
                            )
                        } else {
                            null
                        }
                        val data = ImpressionEventData(
                            showTime = tracker.showTime,
                            timeSinceLoad = tracker.timeSinceLoad,
                            showError = showError,
                            loadTime = tracker.loadTime,
                        )
                        // Tracking is sent to the backend asynchronously, while the viewer is
                        // notified right away with the same ad result and data.
                        tracking.launchTracking(TrackingEventType.ImpressionError, null) {
                            tracking.trackImpressionError(adResult, data, stats, adSpace)
                        }
                        tracking.notifyViewer(TrackingEventType.ImpressionError, adResult, data)
                    }
                }
                showListener?.onFailedToShow(showError)
                return true
            }
        }
        return false
    }

    /**
     * Clears expiry on the shown loadable so that an expiration does not reach the listener during
     * the show. It then attaches reward and show listeners before launching the adapter show.
     */
    private fun bindShowListener(loadable: Loadable?, ad: WaterfallResult, activity: Activity, adSpace: String?) {
        if (loadable is Expirable) {
            loadable.setExpirationListener(null)
        }

        if (adType == AdType.REWARDED && loadable is Rewardable) {
            loadable.setRewardListener(RewardListenerImpl())
        }
        if (loadable is Showable) {
            loadable.setShowListener(ShowListenerImpl(ad))

            // The adapter show runs inside `scope`, so cancelling the scope or this job stops a
            // show that has not started. An ad-space-aware adapter gets the space only when one
            // was given.
            autoShowJob = scope.launch {
                if (loadable is ShowableFromAdSpace && adSpace != null) {
                    loadable.onShowed(activity, adSpace)
                } else {
                    loadable.show(activity)
                }
            }
        }
    }

    private fun startEventDetector(activity: Activity, ad: WaterfallResult) {
        // Label for the detector's and watcher's logs, made of the ad type value and the ad's log
        // info in parentheses.
        val adNetworkName = "(${adType.value} - ${ad.result.successLogInfo()})"
        val viewErrorThreshold = getViewErrorThreshold(ad.result)
        // Viewability configuration is read per show for the ad's mediation key and network, so
        // threshold and backoff follow that network.
        val impressionBackoff = configRepository.getViewConfiguration(
            adType,
            ad.result.getMediationKey(),
            ad.result.getAdNetwork()
        ).fullscreenImpressionBackoff

        val detector = FullscreenEventDetector(
            adNetworkName,
            viewErrorThreshold,
            impressionBackoff,
            coroutineContextHolder
        )
        eventDetector = detector
        // The callbacks capture the ad being shown, so recovery acts on that ad even if
        // `currentAd` is replaced.
        val onShowMissing: () -> Unit = { onMissingShow(ad) }
        val onCloseMissing: () -> Unit = { onMissingClose(ad) }

        // Resets the detector before watching the activity
        detector.activity = activity
        detector.missingShowCallback = onShowMissing
        detector.missingCloseCallback = onCloseMissing
        detector.showReceived = false
        detector.dismissReceived = false
        detector.impressionReceived = false

        // The watcher uses the same threshold and backoff as the detector; its timeouts call back
        // into the detector through the two callback wrappers.
        val watcher = ActivityEventWatcher(
            adNetworkName,
            activity,
            coroutineContextHolder,
            viewErrorThreshold,
            impressionBackoff,
            FullscreenEventDetector.TAG
        )
        detector.watcher = watcher
        watcher.start(ShowTimeoutCallback(detector), CloseTimeoutCallback(detector))
    }

    private fun getViewErrorThreshold(result: AdResult): Long {
        val current = configRepository.getViewConfiguration(
            adType,
            result.getMediationKey(),
            result.getAdNetwork()
        )
        // The returned threshold is logged at debug level before use.
        adTypeLogger.log(Level.DEBUG) { viewErrorThresholdMessage(current.viewErrorThreshold) }
        return current.viewErrorThreshold
    }

    private fun onMissingClose(ad: WaterfallResult) {
        adTypeLogger.log(Level.WARN) { missingCloseMessage(ad) }
        // The behaviour toggle wins: a full forced dismiss runs. Otherwise, with the only-track
        // toggle on, just a forced dismiss is tracked, and with neither, nothing but the warning
        // happens.
        if (XMediatorToggles.isFullscreenCloseRecoveryBehavior) {
            onDismissed(ad, true)
            return
        }
        if (XMediatorToggles.isFullscreenCloseRecoveryOnlyTrack) {
            impressionTracker?.trackDismissed(true)
        }
    }

    private fun onMissingShow(ad: WaterfallResult) {
        adTypeLogger.log(Level.WARN) { missingShowMessage(ad) }
        // With the timeout behaviour on, the show fails with `showTimeout`, and the second toggle
        // decides whether a full teardown follows; the track-only toggle records the error without
        // failing.
        if (XMediatorToggles.isFullscreenShowTimeoutBehaviorEnabled) {
            onShowFailed(ad, ShowErrors.showTimeout, XMediatorToggles.isFullscreenShowTimeoutDestroyEnabled)
            return
        }
        if (XMediatorToggles.isFullscreenShowTimeoutOnlyTrackEnabled) {
            impressionTracker?.trackShowingError(ShowErrors.showTimeout)
        }
    }

    /**
     * `forced` is null for a normal adapter dismiss and true for a dismiss recovered by the event
     * detector.
     */
    private fun onDismissed(ad: WaterfallResult, forced: Boolean?) {
        logEvent { dismissLogMessage(ad, forced) }

        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.Dismissed)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.Dismissed)
                return
            }
            machine.currentState = next
        }

        impressionTracker?.trackDismissed(forced)
        showListener?.onDismissed()
        // The provider is told which placement is closing after the listener is notified.
        adProvider.onAdClosing(ad.result.placementId)

        // Interstitials are destroyed fully on dismiss. Other types only detach their load and
        // show listeners, leaving the reward listener and the loadable in place.
        if (adType == AdType.INTERSTITIAL) {
            destroyResources()
            return
        }
        ad.loadable.setLoadListener(null)

        val showable = ad.loadable as? Showable ?: return
        showable.setShowListener(null)
    }

    /**
     * `destroy` chooses between full teardown and a partial one that stops coroutines, close
     * delay, the detector and the adapter listeners but keeps the loadable undestroyed.
     */
    private fun onShowFailed(ad: WaterfallResult, error: ShowError, destroy: Boolean) {
        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.FailedToShow)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.FailedToShow)
                return
            }
            machine.currentState = next
        }

        impressionTracker?.trackShowingError(error)

        logShowError(error, ad.result)
        showListener?.onFailedToShow(error)
        // The provider is told of the closing before the teardown, whichever teardown is used.
        adProvider.onAdClosing(ad.result.placementId)

        if (destroy) {
            destroyResources()
            return
        }

        scope.cancel()
        closeDelayTracker?.let { tracker ->
            tracker.delayJob?.cancel()
            tracker.delayJob = null
            tracker.pendingDismiss = null
            tracker.receivedEvents.clear()
            tracker.scope.cancel()
        }
        eventDetector?.destroy()

        currentAd?.loadable?.let { loadable ->
            if (adType == AdType.REWARDED && loadable is Rewardable) {
                loadable.setRewardListener(null)
            }
            if (loadable is Showable) {
                loadable.setShowListener(null)
            }
            loadable.setLoadListener(null)
        }

        autoShowJob?.cancel()
    }

    private fun onNoFill(result: AdResult) {
        adTypeLogger.log(Level.INFO) { noFillMessage(result) }

        // The NoFill transition is separate from RequestFailed, and the listener also receives the
        // waterfall result as a load result.
        val machine = stateMachine.machine
        if (!machine.allowAnyTransition) {
            val next = machine.currentState.transitionOn(RewardedStateHandler.NoFill)
            if (next == null) {
                machine.rejectTransition(machine.currentState, RewardedStateHandler.NoFill)
                return
            }
            machine.currentState = next
        }
        loadListener?.onFailedToLoad(LoadError.NoFill, result.toLoadResult())
    }

    // endregion

    // region Adapter callbacks

    inner class RewardListenerImpl : RewardListener {
        override fun onEarnReward() {
            logEvent { "Received rewardListener#onEarnReward" }
            // `add` is true only for the first reward, and the held dismiss is released only when
            // all required events are in. For example, with {Impression, EarnedReward} required, a
            // pending dismiss and an impression already seen, this reward releases it.
            closeDelayTracker?.let { tracker ->
                if (tracker.receivedEvents.add(TrackingEventType.EarnedReward) && tracker.pendingDismiss != null &&
                    (tracker.requiredEvents.isEmpty() || tracker.receivedEvents.containsAll(tracker.requiredEvents))
                ) {
                    tracker.dispatchDismiss()
                }
            }
            eventDetector?.onEvent(FullscreenEventDetector.Event.EARN_REWARD)
            // Reward tracking reuses the ad space, show time and load time already stored on the
            // tracker.
            impressionTracker?.let { tracker ->
                val tracking = tracker.eventTracker
                val adResult = tracker.ad.result.withImpressionInfo(tracker.impressionInfo)
                val trackedAdSpace = tracker.adSpace
                val data = ImpressionEventData(
                    showTime = tracker.showTime,
                    timeSinceLoad = tracker.timeSinceLoad,
                    loadTime = tracker.loadTime,
                )
                tracking.launchTracking(TrackingEventType.EarnedReward, null) {
                    tracking.trackEarnedReward(adResult, data, trackedAdSpace)
                }
                tracking.notifyViewer(TrackingEventType.EarnedReward, adResult, data)
            }
            // The public reward callback runs after tracking is queued and the viewer notified.
            rewardListener?.onEarnedReward()
        }
    }

    inner class ExpirationListenerImpl : AdapterExpirationListener {
        /**
         * Only logs and forwards; the state and the ad are left unchanged.
         */
        override fun onExpired(info: AdapterExpirationInfo) {
            logEvent { "Received expirationListener#onExpired" }
            expirationListener?.onExpired()
        }
    }

    /**
     * Each instance is bound to the ad being shown, so every log line and impression refers to
     * that ad's load id.
     */
    inner class ShowListenerImpl(private val ad: WaterfallResult) : AdapterShowListener {
        override fun onShowed() {
            logEvent { "(lid:${ad.result.metadata.loadId}) Received showListener#onShowed" }
            eventDetector?.onEvent(FullscreenEventDetector.Event.SHOW)
            impressionTracker?.let { tracker ->
                if (tracker.showTime == null) {
                    tracker.showTime = tracker.timeSource.currentTimeMillis() - tracker.showRequestedAt
                }
                tracker.loadedTimer.stop()
            }
            showListener?.onShowed()

            // The per-network toggle picks a single impression source: this callback when network
            // impression tracking is off, `onNetworkImpressionTracked` when it is on.
            if (!XMediatorToggles.trackNetworkSdkFullscreenImpressionEnabled(ad.result.getNetworkName())) {
                notifyImpression(ad.result, null)
            }
        }

        override fun onNetworkImpression() {
            eventDetector?.onEvent(FullscreenEventDetector.Event.IMPRESSION)
            onNetworkImpressionTracked(null)
        }

        override fun onNetworkImpression(info: AdapterImpressionInfo) {
            eventDetector?.onEvent(FullscreenEventDetector.Event.IMPRESSION)
            onNetworkImpressionTracked(info)
        }

        /**
         * The detector is told of the impression even when the toggle keeps it from being reported
         * as one.
         */
        private fun onNetworkImpressionTracked(info: AdapterImpressionInfo?) {
            logEvent {
                "(lid:${ad.result.metadata.loadId}) Received showListener#onNetworkImpression - ${ad.result.instanceDescription}"
            }
            if (XMediatorToggles.trackNetworkSdkFullscreenImpressionEnabled(ad.result.getNetworkName())) {
                notifyImpression(ad.result, info)
            }
        }

        private fun notifyImpression(result: AdResult, info: AdapterImpressionInfo?) {
            // The same release check as for rewards, counting the first impression only.
            closeDelayTracker?.let { tracker ->
                if (tracker.receivedEvents.add(TrackingEventType.Impression) && tracker.pendingDismiss != null &&
                    (tracker.requiredEvents.isEmpty() || tracker.receivedEvents.containsAll(tracker.requiredEvents))
                ) {
                    tracker.dispatchDismiss()
                }
            }

            // Without a tracker, or with no id from it, a random UUID is used and a warning is
            // logged.
            val impressionId = impressionTracker?.getImpressionId(info) ?: fallbackImpressionId(result)
            val data = ImpressionData.from(
                impressionId,
                result.withImpressionInfo(info).toLoadResult(),
                result.placementId,
                adSpace
            )
            // The warnings do not block anything; the listener is called whenever the impression
            // data is non-null.
            warnMissingTrackers(data, result)
            if (data != null) {
                showListener?.onImpression(data)
            }
        }

        private fun warnMissingTrackers(impression: ImpressionData?, result: AdResult) {
            if (impressionTracker == null) {
                XMediatorLogger.warning(logCategory) { missingTrackerMessage(result, "AdNotifier is null") }
            }
            if (impression == null) {
                XMediatorLogger.warning(logCategory) { missingTrackerMessage(result, "impressionData is null") }
            }
            if (showListener == null) {
                XMediatorLogger.warning(logCategory) { missingTrackerMessage(result, "showListener is null") }
            }
        }

        private fun fallbackImpressionId(result: AdResult): String {
            val mockId = UUID.randomUUID().toString()
            adTypeLogger.log(Level.WARN) { untrackedImpressionMessage(result, mockId) }
            return mockId
        }

        override fun onClicked() {
            logEvent { "(lid:${ad.result.metadata.loadId}) Received showListener#onClicked" }
            eventDetector?.onEvent(FullscreenEventDetector.Event.CLICK)
            // A click is tracked before the public listener is called.
            impressionTracker?.trackClick()
            showListener?.onClicked()
        }

        override fun onDismissed() {
            eventDetector?.onEvent(FullscreenEventDetector.Event.DISMISS)
            // With a close-delay handler, the dismiss goes through it and may be held until the
            // required events arrive.
            val tracker = closeDelayTracker
            if (tracker != null) {
                tracker.trackDismiss(ad.result.instance) { this@FullscreenAd2.onDismissed(ad, null) }
                return
            }
            this@FullscreenAd2.onDismissed(ad, null)
        }

        override fun onFailedToShow(e: AdapterShowError) {
            logEvent { "(lid:${ad.result.metadata.loadId}) Received showListener#onFailedToShow" }
            eventDetector?.onEvent(FullscreenEventDetector.Event.FAIL_SHOW)
            // A blocked show is reported as NoLongerAvailable. Either way, an adapter show failure
            // always leads to a full teardown.
            val error = when (e) {
                is AdapterShowError.ShowFailed -> ShowError.ShowFailed(e.adapterCode, e.errorName)
                is AdapterShowError.Blocked -> ShowError.NoLongerAvailable
            }
            onShowFailed(ad, error, true)
        }
    }

    // endregion

    // region Others

    private fun logEvent(message: () -> String) {
        // Every event log goes at INFO, and the message lambda is passed on as is.
        adTypeLogger.log(Level.INFO, message)
    }

    private fun logShowError(error: ShowError, result: AdResult?) {
        // The detail names the load id, network and sub-network, with "-" when there is no
        // sub-network, and is empty without a result or a success instance.
        val instance = result?.successInstance
        val detail = if (result != null && instance != null) {
            "(lid:${result.metadata.loadId}) Network: ${instance.network.name} - SubNetwork: ${instance.subNetwork ?: "-"} "
        } else {
            ""
        }
        adTypeLogger.log(Level.WARN) { describeShowError(error, detail) }
    }

    // endregion

    // region Logs

    private fun describeShowError(error: ShowError, detail: String): String {
        // A ShowFailed message appends the adapter code and error name only when present. For
        // example, code 3 alone gives "<longName> show failed. Adapter code 3."
        return when (error) {
            is ShowError.ShowFailed -> {
                val builder = StringBuilder()
                if (detail.isNotBlank()) {
                    builder.append(detail)
                }
                builder.append("${adType.longName} show failed.")
                error.adapterCode?.let { builder.append(" Adapter code $it.") }
                error.errorName?.let { builder.append(" Adapter error name $it.") }
                builder.toString()
            }
            is ShowError.NotRequested -> "Cannot perform show. ${adType.longName} not requested."
            is ShowError.Loading -> "Cannot perform show. ${adType.longName} is loading."
            ShowError.AlreadyUsed -> "Cannot perform show. $detail ${adType.longName} already used."
            ShowError.NoLongerAvailable -> "Cannot perform show. $detail ${adType.longName} no longer available."
            is ShowError.Capped -> "Cannot perform show. Capped by rule: ${error.ruleId}"
        }
    }

    private fun destroyLogMessage(): String {
        return "Called ${adType.longName}#destroy()"
    }

    /**
     * With no loaded ad, the safe calls make this read "destroy null".
     */
    private fun destroyLogMessage2() = "destroy ${currentAd?.result?.successLogInfo()}"

    private fun loadLogMessage(): String {
        return "Called ${adType.longName}#load()"
    }

    private fun loadedLogMessage(ad: WaterfallResult): String {
        return "${adType.longName} (lid:${ad.result.metadata.loadId}) Loaded - ${ad.result.instanceDescription}"
    }

    private fun untrackedImpressionMessage(result: AdResult, mockId: String): String {
        return "${result.instanceDescription} tracked its impression $mockId without an adNotifier"
    }

    private fun missingTrackerMessage(result: AdResult, reason: String): String {
        // Includes both this instance's placement id and the result's, plus the last stored ad
        // space.
        return "($placementId) placementId: ${result.placementId} adSpace: $adSpace -- $reason"
    }

    private fun viewErrorThresholdMessage(threshold: Long): String {
        return "$adType #viewErrorThreshold from init $threshold"
    }

    private fun readyMessage(ready: Boolean): String {
        return "isReady = $ready"
    }

    private fun alreadyUsedLoadMessage(): String {
        return "Cannot perform load. ${adType.longName} already used."
    }

    private fun notReadyMessage(): String {
        return "isReady false for loadable null"
    }

    private fun createdMessage(): String {
        return "${adType.longName} created for waterfall: $waterfallId"
    }

    private fun cappedMessage(ruleIds: List<String>): String {
        return "Ad capped by rules: $ruleIds"
    }

    private fun showCalledMessage(adSpace: String?): String {
        return "Called ${adType.longName}#show() with adSpace: $adSpace"
    }

    private fun adSpaceCappedMessage(adSpace: String, capped: Boolean): String {
        return "isAdSpaceCapped($adSpace) = $capped"
    }

    private fun noFillMessage(result: AdResult): String {
        return "${adType.longName} (lid:${result.metadata.loadId}) No Fill"
    }

    private fun loadFailedMessage(it: LoadError): String {
        return "${adType.longName} Load Failed - Error: ${it.message}"
    }

    private fun requestFailedMessage(it: HttpError): String {
        return "${adType.longName} Request Failed - Http error: ${it.message}"
    }

    private fun missingCloseMessage(ad: WaterfallResult): String {
        return "${adType.longName} (lid:${ad.result.metadata.loadId}) Detected missing close"
    }

    private fun missingShowMessage(ad: WaterfallResult): String {
        return "${adType.longName} (lid:${ad.result.metadata.loadId}) Detected missing show"
    }

    private fun dismissLogMessage(it: WaterfallResult, forced: Boolean?): String {
        // The suffix appears only for forced dismisses; a null `forced` adds nothing after the
        // event name.
        return "(lid:${it.result.metadata.loadId}) Received showListener#onDismissed ${
            forced?.let { "closeForced: $it" }.orEmpty()
        }"
    }

    private fun showLogMessage(it: WaterfallResult): String {
        return "show ${it.result.successLogInfo()}"
    }

    // endregion
}
