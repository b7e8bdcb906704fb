/*
 * Runs an ad mediation SDK for a weakly held activity: it starts the SDK once, then loads, shows
 * and tracks rewarded, interstitial and app-open ads. showInterstitial starts the SDK, and its
 * init callback sets visibility to true, pushes property changes and loads all three formats.
 * Other methods check that flag or ad readiness before acting. The two listener classes either
 * pass the outcome to a one-shot callback stored by the public method, or publish it on
 * rewardState when no callback is waiting. Custom properties are kept as pending values plus
 * last-applied copies, so the SDK receives only changes.
 */
package com.galvibex.android.feature.ads.manager

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.api.entities.buildCustomProperties
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.core.ui.R
import com.galvibex.android.feature.ads.config.AdConfig
import com.galvibex.android.feature.ads.model.AdRewardState
import com.galvibex.android.feature.ads.tracker.AdAnalyticsTracker
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.api.RewardedAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Singleton

/**
 * The mutable fields below (callbacks, applied properties, the started flag) are plain vars
 * without synchronization; the coroutine scope runs on Dispatchers.Main.
 */
@Singleton
class WeldeDorManager(
    private val config: AdConfig,
    private val analyticsTracker: AdAnalyticsTracker,
) : AdsManager {

    /**
     * Held weakly; every reader calls get() and treats null as no activity, which skips the show.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Set once by showInterstitial and never reset, so startWith runs at most once, even while
     * init is still pending and visibility is false.
     */
    private var started = false
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; only the delayed reset in
     * RewardedListener.onFailedToShow launches work here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // State flows
    private val visibilityState = MutableStateFlow(false)
    /**
     * Becomes true only in the SDK init callback; initialize, preloadAds and showInterstitial read
     * it as the initialized flag.
     */
    override val visibility: StateFlow<Boolean> = visibilityState.asStateFlow()

    private val rewardStateFlow = MutableStateFlow(AdRewardState.IDLE)
    /**
     * Carries rewarded outcomes only when rewardCallback is null at the moment the listener fires.
     */
    override val rewardState: StateFlow<AdRewardState> = rewardStateFlow.asStateFlow()

    // Callbacks for rewarded ad state
    private var rewardEarned = false
    /**
     * One-shot: each listener path copies it to a local and nulls the field before invoking, so a
     * later event cannot deliver a second result.
     */
    private var rewardCallback: ((Boolean) -> Unit)? = null
    /**
     * Kept from show until dismissal or show failure so impression and reward analytics can name
     * the ad place.
     */
    private var rewardContext: AdContext? = null

    // Callbacks for interstitial dismiss
    private var interstitialCallback: (() -> Unit)? = null

    // UserProperties
    private var firstCustomProperty: String? = config.uaMediaSource
    private var secondCustomProperty: String? = config.uaCampaign
    private var thirdCustomProperty: String? = config.uaCreative
    private var fourthCustomProperty: String? = config.uaCpi
    /**
     * Last values sent to the SDK, either by startWith or by syncUserProperties; they are null
     * until showInterstitial records the start values.
     */
    private var appliedFirstProperty: String? = null
    private var appliedSecondProperty: String? = null
    private var appliedThirdProperty: String? = null
    private var appliedFourthProperty: String? = null

    override fun isRewardedReady(): Boolean = XMediatorAds.rewarded.isReady()

    override fun initialize(
        firstCustomProperty: String?,
        secondCustomProperty: String?,
        thirdCustomProperty: String?,
        fourthCustomProperty: String?,
    ) {
        // Null or empty arguments leave the stored value unchanged, so values can be replaced but
        // not cleared; passing "" for the campaign keeps config.uaCampaign.
        firstCustomProperty?.let { if (it.isNotEmpty()) this.firstCustomProperty = it }
        secondCustomProperty?.let { if (it.isNotEmpty()) this.secondCustomProperty = it }
        thirdCustomProperty?.let { if (it.isNotEmpty()) this.thirdCustomProperty = it }
        fourthCustomProperty?.let { if (it.isNotEmpty()) this.fourthCustomProperty = it }

        // Before init, new values are only stored and go out with the SDK start or when init
        // completes. After init, a change is pushed right away.
        if (visibilityState.value) {
            syncUserProperties()
        }
    }

    override fun bindNetworkActivity(activity: NetworkActivity) {
        // Only stores the reference; the SDK is started in showInterstitial, not here.
        activityRef = WeakReference(activity)
    }

    override fun isInterstitialReady(): Boolean = XMediatorAds.interstitial.isReady()

    override fun whenInitialized(callback: () -> Unit) {
        val activity = activityRef?.get()
        // With a loaded interstitial, the callback waits until the listener reports dismissal or
        // show failure; otherwise it runs at once.
        if (activity != null && XMediatorAds.interstitial.isReady()) {
            // Stored before show so InterstitialListener can find it in onDismissed or
            // onFailedToShow.
            interstitialCallback = callback
            XMediatorAds.interstitial.show(activity)
        } else {
            callback()
        }
    }

    override fun showRewardedAdWithCallback(earned: Boolean, adContext: AdContext, callback: (Boolean) -> Unit) {
        // An earned reward skips the ad: analytics is recorded and the callback gets true
        // synchronously.
        if (earned) {
            analyticsTracker.onRewardedEarned(adContext)
            callback(true)
            return
        }

        val activity = activityRef?.get()
        if (activity != null && XMediatorAds.rewarded.isReady()) {
            // Reset so a flag left from an earlier show cannot mark this one as earned before
            // onEarnedReward fires.
            rewardEarned = false
            rewardCallback = callback
            rewardContext = adContext
            XMediatorAds.rewarded.show(activity)
        } else {
            Timber.d("Rewarded ad not ready, returning false via callback")
            if (activity != null) {
                Toast.makeText(activity, R.string.text_ad_unavailable, Toast.LENGTH_SHORT).show()
            }
            // Starts a new load so a later request may find an ad ready; the caller still receives
            // false now.
            loadRewarded()
            callback(false)
        }
    }

    override fun preloadAds() {
        // Does nothing before SDK init completes or without a live activity.
        if (!visibilityState.value) return
        val activity = activityRef?.get() ?: return
        try {
            // Shows a loaded app-open ad, or else requests one; exceptions from the SDK are logged
            // and not rethrown.
            if (XMediatorAds.appOpen.isReady()) {
                XMediatorAds.appOpen.show(activity)
            } else {
                loadAppOpen()
            }
        } catch (e: Exception) {
            Timber.w(e, "AppOpen show failed")
        }
    }

    override fun showAppOpenAd(activity: FragmentActivity) {
        // Opens the SDK debugging suite on the given activity; no ad is shown here.
        XMediatorAds.openDebuggingSuite(activity)
    }

    override fun showInterstitial(activity: Activity) {
        // Returns at once after init or once a start is under way, so repeated calls do nothing.
        if (visibilityState.value || started) return
        started = true
        activityRef = WeakReference(activity)

        // The properties sent with the SDK start count as already applied.
        val appliedFirst = firstCustomProperty
        val appliedSecond = secondCustomProperty
        val appliedThird = thirdCustomProperty
        val appliedFourth = fourthCustomProperty
        appliedFirstProperty = appliedFirst
        appliedSecondProperty = appliedSecond
        appliedThirdProperty = appliedThird
        appliedFourthProperty = appliedFourth

        val appKey = config.appKey
        val userProperties = UserProperties(
            userId = config.userId,
            customProperties = buildCustomProperties {
                // Only non-null values become custom properties; config defaults are copied as
                // given.
                appliedFirst?.let { put("media_source", it) }
                appliedSecond?.let { put("campaign", it) }
                appliedThird?.let { put("creative", it) }
                appliedFourth?.let { put("cpi", it) }
            },
        )
        val consent = ConsentInformation(true, null, null, false)

        // The init callback sets visibility first, then syncs, then loads. Values passed to
        // initialize while visibility was false were only stored, and the sync sends them now if
        // they differ from the start values.
        XMediatorAds.startWith(
            application = activity,
            appKey = appKey,
            settings = InitSettings(
                userProperties = userProperties,
                consentInformation = consent,
                clientVersion = "5.17.4.0",
                test = false,
            ),
            initCallback = {
                visibilityState.value = true
                syncUserProperties()
                loadRewarded()
                loadInterstitial()
                loadAppOpen()
            },
        )

        // Add listeners
        XMediatorAds.rewarded.addListener(RewardedListener())
        // Because of the started guard, each listener is added once per manager instance.
        XMediatorAds.interstitial.addListener(InterstitialListener())
    }

    // region Listeners

    private inner class RewardedListener : RewardedAds.Listener {
        /**
         * Last impression this listener received; show and click analytics read the ad network
         * from it, and it is not cleared between ads.
         */
        private var impressionData: ImpressionData? = null

        override fun onLoaded(placementId: String, loadResult: LoadResult) {
            Timber.d("Rewarded loaded: $placementId")
        }

        override fun onShowed(placementId: String) {
            // The network comes from whichever impression arrived last, or is null if none has
            // arrived yet.
            analyticsTracker.onRewardedShowed(impressionData?.adNetwork)
        }

        override fun onFailedToShow(placementId: String, showError: ShowError) {
            Timber.w("Rewarded failed to show $placementId: ${showError.message}")
            // With a callback waiting, the caller gets false; otherwise UNAVAILABLE is published
            // and reset to IDLE after 500 ms, giving observers a short-lived signal.
            val callback = rewardCallback
            rewardCallback = null
            rewardContext = null
            if (callback != null) {
                callback(false)
            } else {
                rewardStateFlow.value = AdRewardState.UNAVAILABLE
                scope.launch {
                    delay(500)
                    rewardStateFlow.value = AdRewardState.IDLE
                }
            }
        }

        override fun onImpression(placementId: String, impressionData: ImpressionData) {
            // Revenue and ecpm are converted to Float for the tracker; adPlace is null when no
            // rewardContext is set.
            this.impressionData = impressionData
            val network = impressionData.adNetwork
            val revenue = impressionData.revenue
            val currency = impressionData.ecpm
            analyticsTracker.onRewardedImpression(
                adNetwork = network,
                revenue = revenue.toFloat(),
                ecpm = currency.toFloat(),
                adPlace = rewardContext?.adPlace,
            )
        }

        override fun onClicked(placementId: String) {
            analyticsTracker.onRewardedClicked(impressionData?.adNetwork)
        }

        override fun onEarnedReward(placementId: String) {
            // Only records the reward; the result is delivered in onDismissed.
            rewardEarned = true
            analyticsTracker.onRewardedEarned(rewardContext)
        }

        override fun onDismissed(placementId: String) {
            // Passes rewardEarned to the stored callback or publishes it as REWARDED or
            // NOT_REWARDED, then clears the per-show state and loads the next rewarded ad.
            val callback = rewardCallback
            rewardCallback = null
            if (callback != null) {
                callback(rewardEarned)
            } else {
                rewardStateFlow.value = if (rewardEarned) {
                    AdRewardState.REWARDED
                } else {
                    AdRewardState.NOT_REWARDED
                }
            }
            rewardEarned = false
            rewardContext = null
            loadRewarded()
        }
    }

    private inner class InterstitialListener : InterstitialAds.Listener {
        private var impressionData: ImpressionData? = null

        override fun onLoaded(placementId: String, loadResult: LoadResult) {
            Timber.d("Interstitial loaded: $placementId")
        }

        override fun onShowed(placementId: String) {
            Timber.d("Interstitial showed: $placementId")
            analyticsTracker.onInterstitialShowed(impressionData?.adNetwork)
        }

        override fun onFailedToShow(placementId: String, showError: ShowError) {
            Timber.w("Interstitial failed to show $placementId: ${showError.message}")
            // Handled like dismissal: the pending callback runs once and a new interstitial load
            // starts.
            val callback = interstitialCallback
            interstitialCallback = null
            callback?.invoke()
            loadInterstitial()
        }

        override fun onImpression(placementId: String, impressionData: ImpressionData) {
            this.impressionData = impressionData
            analyticsTracker.onInterstitialImpression(
                adNetwork = impressionData.adNetwork,
                revenue = impressionData.revenue.toFloat(),
                ecpm = impressionData.ecpm.toFloat(),
            )
        }

        override fun onClicked(placementId: String) {
            analyticsTracker.onInterstitialClicked(impressionData?.adNetwork)
        }

        override fun onDismissed(placementId: String) {
            // Releases the caller waiting in whenInitialized, then reloads.
            val callback = interstitialCallback
            interstitialCallback = null
            callback?.invoke()
            loadInterstitial()
        }
    }

    // endregion

    // region User properties sync

    /**
     * Pushes the custom properties to the already started SDK, but only when
     * they differ from the ones applied last.
     */
    private fun syncUserProperties() {
        // Copied to locals so the values sent and the values recorded as applied are the same.
        val first = firstCustomProperty
        val second = secondCustomProperty
        val third = thirdCustomProperty
        val fourth = fourthCustomProperty
        // If only the campaign changed, for example from the config value to "summer", this check
        // fails and all four current values are sent together, not just the changed one.
        if (first == appliedFirstProperty &&
            second == appliedSecondProperty &&
            third == appliedThirdProperty &&
            fourth == appliedFourthProperty
        ) return

        XMediatorAds.setUserProperties(
            UserProperties(
                userId = config.userId,
                customProperties = buildCustomProperties {
                    first?.let { put("media_source", it) }
                    second?.let { put("campaign", it) }
                    third?.let { put("creative", it) }
                    fourth?.let { put("cpi", it) }
                },
            )
        )
        // Recorded only after setUserProperties returns; if it throws, the old applied values
        // remain and the next sync sends again.
        appliedFirstProperty = first
        appliedSecondProperty = second
        appliedThirdProperty = third
        appliedFourthProperty = fourth
    }

    // endregion

    // region Load helpers

    private fun loadAppOpen() {
        val placementId = config.appOpenPlacementId
        // A blank placement id in config switches this format off without calling load.
        if (placementId.isBlank()) return
        // Only the app-open load is wrapped in try/catch; the interstitial and rewarded loads let
        // SDK exceptions propagate.
        try {
            XMediatorAds.appOpen.load(placementId)
        } catch (e: Exception) {
            Timber.w(e, "AppOpen load failed")
        }
    }

    private fun loadInterstitial() {
        val placementId = config.interstitialPlacementId
        if (placementId.isBlank()) return
        XMediatorAds.interstitial.load(placementId)
    }

    private fun loadRewarded() {
        val placementId = config.rewardedPlacementId
        if (placementId.isBlank()) return
        XMediatorAds.rewarded.load(placementId)
    }

    // endregion

}
