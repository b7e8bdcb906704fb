/*
 * Runs a rewarded Fullscreen end to end with its collaborators replaced by objects in this class.
 * The buffer loads a YandexRewardedAdapter and wraps it in a WaterfallLoaded. A NotifierRepository
 * records each tracking event's value in sent. One listener object records every load, show and
 * reward callback in events. The test shows before loading, loads, shows and drives the ad through
 * watchStandInAd, shows again, and compares both ordered lists.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.RewardListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.domain.buffer.AdBufferService
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.core.UptimeClockTimeProvider
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.stats.StatsImpressionDetails
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.tracking.AdNotifierProvider
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.NotificationPayload
import com.drabenex.xmediator.core.domain.tracking.NotificationPayloadFactory
import com.drabenex.xmediator.core.domain.tracking.NotifierRepository
import com.drabenex.xmediator.core.domain.tracking.NotifierService
import com.drabenex.xmediator.core.domain.tracking.TrackingEventType
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.AdTypeLogger
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.watchStandInAd
import com.drabenex.xmediator.mediation.yandex.YandexRewardedAdapter
import com.yandex.mobile.ads.common.AdRequestConfiguration
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A rewarded ad as the facades use it: loaded once from the stand-in network, shown once; the app's
 * listeners get each event and the events server gets impression, click, reward and close.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Callback names in the order the listener receives them.
     */
    private val events = mutableListOf<String>()
    /**
     * Tracking event values in the order notify receives them; notify writes under synchronized on
     * this list.
     */
    private val sent = mutableListOf<String>()

    /** The buffer hands over the network's ad once the network has loaded it. */
    private val buffer = object : AdBufferService {
        // Suspends until the adapter calls back. onLoaded resumes with a success built around the
        // adapter, and onFailedToLoad resumes with a NoFill failure. A new adapter is created on
        // each call.
        override suspend fun getAdBuffered(
            placementId: String, adType: AdType, activityWeakReference: WeakReference<Activity?>, customProperties: CustomProperties,
            loadListener: LoadListener?, test: Boolean, verbose: Boolean,
        ): Either<WaterfallFailure, WaterfallLoaded> = suspendCancellableCoroutine { c ->
            val ad = YandexRewardedAdapter(app, AdRequestConfiguration.Builder("R-M-1").build())
            // Its second value, "Yandex", is the network name the test expects in loaded:Yandex.
            val config = WaterfallAdapterConfiguration("i1", "Yandex", "yandex", emptyMap(), MediationKey.X3M, Latency(5_000), 4f, 1)
            ad.loadListener = object : LoadableListener {
                override fun onLoaded(info: AdapterLoadInfo) {
                    // The same InstanceInfo goes into the result's instance list and is passed as
                    // the loaded instance.
                    val instance = Instance.InstanceInfo(WaterfallInstance(config, null).information(), 30, null, null, 4f, MediationNetworkMapping("x3m", emptyMap()))
                    val result = WaterfallResult(placementId, adType, "wf-1", AdLifecycle("lid-1", 1, Clock2()), listOf(instance), customProperties)
                    c.resume(Either.Success(WaterfallLoaded(result, ad, instance)))
                }
                // The deprecated overload forwards to the AdapterLoadInfo one, so either path
                // resumes the coroutine the same way.
                @Deprecated("") override fun onLoaded(creativeId: String?) = onLoaded(AdapterLoadInfo(creativeId))
                override fun onFailedToLoad(adapterLoadError: AdapterLoadError) = c.resume(Either.Error(WaterfallFailure(LoadError.NoFill)))
            }
            ad.load()
        }
        // start does nothing; ads come only from getAdBuffered.
        override fun start(test: Boolean, verbose: Boolean, activityWeakReference: WeakReference<Activity?>, bufferConfiguration: BufferConfiguration) = Unit
    }

    /**
     * Reports no latency, networks or stats and stores nothing it is given.
     */
    private val stats = object : StatsRepository {
        override fun getRequestNetworkLatency() = -1L
        override fun getInitNetworkLatency() = -1L
        override fun getNetworks() = emptyList<String>()
        override fun getNetworksDetailed() = emptyMap<String, Long>()
        override suspend fun getAdStats(placementId: String, adType: AdType) = emptyMap<String, Any>()
        override fun initLocalStore() = Unit
        override fun incrementRequestCount(placementId: String) = Unit
        override fun addRequestRoundTripLatency(latency: Long) = Unit
        override fun addInitializedNetwork(name: String, rtt: Long) = Unit
        override fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult) = Unit
        override fun addImpressionDetails(statsImpressionDetails: StatsImpressionDetails) = Unit
    }

    private val server = object : NotifierRepository {
        // Records the event's value and answers success for every event.
        override suspend fun notify(event: TrackingEventType, payload: NotificationPayload): Either<HttpError, Unit> {
            synchronized(sent) { sent += event.value }
            return Either.Success(Unit)
        }
    }

    /**
     * One object implements all three listener interfaces, so load, show and reward callbacks land
     * in one ordered list.
     */
    private val listener = object : LoadListener, ShowListener, RewardListener {
        // Keeps only the ad network of a success result, so a success is recorded as
        // loaded:Yandex.
        override fun onLoaded(loadResult: LoadResult) { events += "loaded:" + loadResult.successResultOrNull()?.adNetwork }
        override fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?) { events += "failed:$loadError" }
        override fun onShowed() { events += "showed" }
        override fun onFailedToShow(showError: ShowError) { events += "showError:$showError" }
        override fun onImpression(impressionData: ImpressionData) { events += "impression" }
        override fun onClicked() { events += "clicked" }
        override fun onDismissed() { events += "dismissed" }
        override fun onEarnedReward() { events += "reward" }
    }

    private fun fullscreen(): Fullscreen {
        val device = Device("ES", "ua", "phone", "portrait", "make", "model", "android", "15", "35", "hw", 800, 480, 240, "ifa", "xifa", "wifi", 4, 2, 1, "es")
        val payloads = NotificationPayloadFactory(
            "placement-1", AdType.REWARDED, AppDetails("org-app", "android", "1", app.packageName, "1.0", null, LinkedHashMap()),
            UserPropertiesServiceDefault(), SessionParamsRepositoryDefault, object : DeviceProvider { override suspend fun get() = device }, object : CMPEnrichedConsentRepository { override suspend fun get() = CMPEnrichedConsent() },
        )
        // Dispatchers.Unconfined starts the notifier's coroutines in the calling thread rather
        // than on a pool.
        val notifier = NotifierService(payloads, server, stats, uuid = "req-1", dispatcher = Dispatchers.Unconfined)
        // ResolveShowableAd gets an empty activity reference and the buffer above, so load goes
        // through that buffer.
        return Fullscreen(
            "req-1", "placement-1", AdType.REWARDED, CoroutineDispatchers(), AdTypeLogger("Rewarded", "req-1"),
            AdNotifierProvider(notifier, UptimeClockTimeProvider()),
            ResolveShowableAd("placement-1", AdType.REWARDED, WeakReference(null), false, false, buffer),
        ).apply { loadListener = listener; showListener = listener; rewardListener = listener }
    }

    @Test
    fun aRewardedAdLoadsShowsOnceAndReportsItsEvents() {
        val ad = fullscreen()
        // Showing before any load is refused with NotRequested.
        ad.show(activity(), null)
        // idle lets the adapter's load complete and the loaded callback arrive.
        ad.load(); idle()
        // watchStandInAd drives the shown ad through impression, click, reward and close.
        ad.show(activity(), null); watchStandInAd()
        // The ad has already been shown once, so this show fails with AlreadyUsed.
        ad.show(activity(), null)

        assertEquals(
            listOf("showError:NotRequested", "loaded:Yandex", "showed", "impression", "clicked", "reward", "dismissed", "showError:AlreadyUsed"),
            events,
        )
        // Only the shown ad's four events reach the server; the load and both show errors send
        // nothing.
        assertEquals(listOf("impression", "click", "earned_reward", "closed"), sent)
    }
}
