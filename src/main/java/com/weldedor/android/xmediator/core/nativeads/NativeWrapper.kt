/*
 * Keeps one Native ad per placement and forwards its callbacks to the shared NativeEventNotifier
 * with the placement id added. show stores the container and configuration, and if the ad is not
 * ready yet, onLoaded replays that stored request. Recoverable load and show failures mark a show
 * pending and ask retryLoad to run reloadAd, which destroys the ad, creates a new one and loads
 * it. PlacementDisabled and AppDisabled instead store the error and report NotRequested.
 */
package com.weldedor.android.xmediator.core.nativeads

import android.view.ViewGroup
import com.drabenex.xmediator.core.api.Native
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.TierScrollDerivation
import com.drabenex.xmediator.core.domain.native_.NativeRenderConfiguration
import com.drabenex.xmediator.core.domain.native_.StateValueLambda
import com.drabenex.xmediator.core.utils.XMediatorToggles

/**
 * Holds a single [Native] ad and manages its full show lifecycle.
 *
 * If the ad is ready, [show] displays it immediately; otherwise the show request is kept
 * pending and served after the next successful load.
 */
internal class NativeWrapper(
    private val eventNotifier: NativeEventNotifier,
    private val placementId: String,
    private val retryLoad: TierScrollDerivation
) : Native.Listener {

    private var nativeAd: Native = Native.create(placementId, show = true)

    /**
     * onLoaded shows only when this flag, pendingRequest and container are all set; the last two
     * are never cleared, so after a retry the ad is shown again with the last request.
     */
    private var showPending = false
    private var pendingRequest: StateValueLambda? = null
    private var container: ViewGroup? = null
    var loadResult: LoadResult? = null
        private set
    /**
     * Set only by PlacementDisabled or AppDisabled and cleared by the next onLoaded; while it is
     * set, show fails at once with NotRequested.
     */
    private var loadError: LoadError? = null

    val isReady get() = nativeAd.isReady

    /** Starts loading the Native ad. */
    fun load() {
        // The listener is set before each load, and reloadAd calls load, so every replacement ad
        // reports to this wrapper.
        nativeAd.setListener(this)
        nativeAd.load()
    }

    /**
     * Attempts to show the Native ad into [container].
     */
    fun show(
        container: ViewGroup,
        configuration: NativeRenderConfiguration,
        adSpace: String? = null
    ) {
        showPending = true
        pendingRequest = StateValueLambda(configuration, adSpace)
        this.container = container
        // Only this direct path reads the toggle; a show replayed from onLoaded always passes
        // false.
        val forceRefresh = XMediatorToggles.isNativeAdsForceRefreshOnPresentEnabled
        if (nativeAd.isReady) {
            showPending = false
            nativeAd.show(container, configuration, adSpace, forceRefresh)
        } else if (loadError != null) {
            eventNotifier.onFailedToShow(placementId, ShowError.NotRequested)
        }
    }

    // region Native.Listener

    override fun onLoaded(loadResult: LoadResult) {
        this.loadResult = loadResult
        loadError = null
        eventNotifier.onLoaded(placementId, loadResult)

        // Without an earlier show call there is nothing to replay, so only the load is reported.
        val container = this.container ?: return
        val request = pendingRequest ?: return
        if (showPending) {
            val configuration = request.configuration
            val adSpace = request.adSpace
            if (nativeAd.isReady) {
                showPending = false
                nativeAd.show(container, configuration, adSpace, forceRefresh = false)
            } else if (loadError != null) {
                eventNotifier.onFailedToShow(placementId, ShowError.NotRequested)
            }
        }
    }

    override fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?) {
        when (loadError) {
            // For recoverable errors a retry is scheduled, and its next successful load shows any
            // stored request.
            LoadError.AlreadyUsed, LoadError.NoFill, is LoadError.RequestFailed -> {
                showPending = true
                scheduleRetry()
            }

            LoadError.PlacementDisabled, LoadError.AppDisabled -> {
                this.loadError = loadError
                this.loadResult = null
                // Reports the failure only if a show was waiting; no retry is scheduled here.
                if (showPending && pendingRequest != null) {
                    showPending = false
                    eventNotifier.onFailedToShow(placementId, ShowError.NotRequested)
                }
            }
        }
    }

    override fun onShowed() {
        // A successful show resets the backoff and retry count of retryLoad.
        retryLoad.backoff.reset()
        retryLoad.retryCount = 0L
        eventNotifier.onShowed(placementId)
    }

    override fun onImpression(impressionData: ImpressionData) {
        eventNotifier.onImpression(placementId, impressionData)
    }

    override fun onClicked() {
        eventNotifier.onClicked(placementId)
    }

    override fun onDismissed() {
        //no-op
    }

    override fun onFailedToShow(showError: ShowError) {
        when (showError) {
            ShowError.AlreadyUsed,
            ShowError.Loading,
            ShowError.NotRequested,
            ShowError.NoLongerAvailable,
            is ShowError.Capped -> {
                showPending = true
                scheduleRetry()
            }

            is ShowError.ShowFailed -> {
                // A ShowFailed with adapter code 100600 goes to listeners without a retry, while
                // every other show failure schedules one.
                if (showError.adapterCode == 100600) {
                    eventNotifier.onFailedToShow(placementId, showError)
                } else {
                    showPending = true
                    scheduleRetry()
                }
            }
        }
    }

    // endregion

    private fun scheduleRetry() {
        retryLoad.schedule { reloadAd() }
    }

    private fun reloadAd() {
        // The old ad is destroyed before the reference is replaced; the new one keeps the same
        // placement and show = true.
        nativeAd.destroy()
        nativeAd = Native.create(placementId, show = true)
        load()
    }
}
