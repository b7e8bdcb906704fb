/*
 * Runs a real WaterfallRunner with the AdapterLoader action over two adapter classes found by
 * their names, then checks which instance won, the order in which networks were started, and the
 * show callbacks of the winning interstitial. The loader gets a caching wrapper provider whose
 * factory reports each network it starts to the shared StartedNetworks. The waterfall runs on a
 * background dispatcher while the test thread pumps the Robolectric main looper, so work posted to
 * the main thread can finish. Once the run completes, the ad is shown with an AdapterEvents
 * listener attached and its recorded events are compared in order.
 */
package com.drabenex.xmediator.core.domain.waterfall

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallRunner
import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.core.UptimeClockTimeProvider
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapperFactory
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.stats.StatsImpressionDetails
import com.drabenex.xmediator.core.domain.stats.StatsRepository
import com.drabenex.xmediator.core.domain.stats.StatsSink
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.actions.AdapterLoader
import com.drabenex.xmediator.core.domain.waterfall.actions.InterstitialLoadableFactory
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInfo
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedInstanceRepository
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.NeverConfigurationCacheService
import com.drabenex.xmediator.core.infrastructure.providers.AdapterLoader as AdapterClassLoader
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.mediation.AdapterEvents
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The SDK's waterfall over its own steps (AdapterLoader): each instance's network is loaded by its
 * adapter class name, started once and asked for the ad; a network without fill makes the
 * waterfall go on to the next, whose ad then shows.
 */
@RunWith(RobolectricTestRunner::class)
class AdapterLoaderWaterfallTest {
    /**
     * Passed to MediationNetworkWrapperFactory, so every network the factory starts is appended to
     * stats.started. JUnit builds a new test instance for each test, so the list starts empty.
     */
    private val stats = StartedNetworks()
    /**
     * A StatsSink that drops everything, handed to WaterfallCounter because this test checks
     * nothing it counts.
     */
    private val noStats = object : StatsSink {
        override fun addLatency(latency: Long) = Unit
        override fun incrementCounter(key: String) = Unit
        override suspend fun sendResult(result: StatsWaterfallResult) = Unit
        override suspend fun loadWaterfall(network: String) = Unit
    }

    /**
     * Every instance shares MediationKey.X3M and Latency(5_000); only the id, name, adapter class,
     * params and ecpm vary.
     */
    private fun instance(id: String, name: String, classname: String, params: Map<String, Any>, ecpm: Float) =
        WaterfallAdapterConfiguration(id, name, classname, params, MediationKey.X3M, Latency(5_000), ecpm, 1)

    @Test
    fun aFullscreenAdLoadsFromTheNextNetworkWhenTheFirstHasNoFillAndShows() = failing("ogury") {
        val activity = AdapterEvents.activity()
        // Returns a default CMPEnrichedConsent on every call.
        val consent = object : CMPEnrichedConsentRepository { override suspend fun get() = CMPEnrichedConsent() }
        // The activity is only handed over through a WeakReference, so the local val above is what
        // keeps it reachable for the whole run.
        val loader = AdapterLoader(
            "req-1",
            CachingMediationNetworkWrapperProvider(AdapterClassLoader(), MediationNetworkWrapperFactory(CoroutineDispatchers(), stats, consent, UptimeClockTimeProvider())),
            CoroutineDispatchers(), WeakReference(activity), RuntimeEnvironment.getApplication(), InterstitialLoadableFactory(), UptimeClockTimeProvider(),
        )
        // Ogury is listed first with ecpm 9 and Yandex second with ecpm 5; the started-order
        // assertion expects exactly that order.
        val waterfall = Waterfall(
            "wf-1", AdLifecycle("lid-1", 1, Clock2()),
            listOf(
                instance("i1", "Ogury", "com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork", mapOf("asset_key" to "asset", "adunit_id" to "ogury-unit"), 9f),
                instance("i2", "Yandex", "com.drabenex.xmediator.mediation.yandex.XMediatorYandexMediationNetwork", mapOf("ad_unit_id" to "yandex-unit"), 5f),
            ),
            -1, Long.MAX_VALUE, AutoRefreshSetting.Disabled.instance, null, null, false, WaterfallInfo(), null,
        )
        val runner = WaterfallRunner(Clock2(), "placement-1", loader, NeverConfigurationCacheService(DiscardedInstanceRepository()), AdAddHandler { }, WaterfallCounter(noStats))

        // Runs on Dispatchers.Default rather than in runBlocking on the test thread, because that
        // thread has to stay free to drive the main looper below.
        val run = GlobalScope.async(Dispatchers.Default) {
            runner.resolveWaterfall(WaterfallResolveData(waterfall, waterfall.instances, "placement-1", AdType.INTERSTITIAL, CustomProperties(), null))
        }
        // Idles the main looper every 5 ms until the deferred completes; if the run never
        // completes, the test hangs instead of failing.
        while (!run.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        // The deferred is already complete, so await returns at once, or rethrows if the run ended
        // with an exception.
        val result = runBlocking { run.await() }

        assertEquals("Yandex", result.instanceSuccess?.information?.name)
        // Both networks appear, which shows Ogury was started even though it gave no ad.
        assertEquals(listOf("Ogury", "Yandex"), stats.started)
        // The first entry is the Ogury attempt; its result type is the loaded one even though that
        // load failed.
        assert(result.internalInstancesResult.first() is Instance.InstanceResultLoaded)
        // The winning loadable is cast to InterstitialAdapter so a show listener can be attached.
        val ad = result.getSuccessLoadable() as InterstitialAdapter
        val events = AdapterEvents()
        ad.showListener = events
        ad.show(activity)
        AdapterEvents.watchStandInAd()
        // The events are expected in exactly this order, as the listener recorded them after show.
        assertEquals(listOf("showed", "impression", "clicked", "dismissed"), events.events)
    }
}

/** Test support: stats that keep only the networks started, in order (the waterfall tests' check). */
class StartedNetworks : StatsRepository {
    /**
     * Filled only by addInitializedNetwork; every other member returns an empty or -1 value or
     * does nothing.
     */
    val started = mutableListOf<String>()
    override fun getRequestNetworkLatency() = -1L
    override fun getInitNetworkLatency() = -1L
    /**
     * Returns a copy, so callers cannot change the recorded list.
     */
    override fun getNetworks() = started.toList()
    override fun getNetworksDetailed() = emptyMap<String, Long>()
    override suspend fun getAdStats(placementId: String, adType: AdType) = emptyMap<String, Any>()
    override fun initLocalStore() = Unit
    override fun incrementRequestCount(placementId: String) = Unit
    override fun addRequestRoundTripLatency(latency: Long) = Unit
    override fun addInitializedNetwork(name: String, rtt: Long) { started += name }
    override fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult) = Unit
    override fun addImpressionDetails(statsImpressionDetails: StatsImpressionDetails) = Unit
}
