/*
 * Runs WaterfallRunner over an ActionList whose single step answers by instance name without
 * loading any adapter, then passes the run's results through WaterfallResolver and toLoadResult.
 * The step appends every name it is asked to load to tried, which shows where the runner stopped,
 * and a StatsSink records counter keys. The first instance fails with a 204 no-fill, the second
 * succeeds, and the third is never asked. The resolved load result then lists all three in
 * waterfall order as failure, success and unused.
 */
package com.drabenex.xmediator.core.domain.waterfall

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.api.entities.InstanceResult
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallRunner
import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.DelayedCallback
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.stats.StatsSink
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.actions.ActionList
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallResultListener
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallStep
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInfo
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResultsKt
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedInstanceRepository
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.NeverConfigurationCacheService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WaterfallFallThroughTest {

    /**
     * A minimal InterstitialAdapter that is always ready and does nothing on load, show or
     * destroy; it only serves as the loadable a successful step returns.
     */
    private class NetworkAd : InterstitialAdapter() {
        override fun onLoad() = Unit
        override fun onShowed(activity: Activity) = Unit
        override fun onDestroy() = Unit
        override fun isReady() = true
    }

    /** The networks of the waterfall: one without fill, the others with an ad. */
    private val tried = mutableListOf<String>()
    /**
     * tried is a field, so the step and the test's assertions read the same list.
     */
    private val networks = ActionList {
        object : WaterfallStep {
            /**
             * The outcome goes through the listener rather than a return value; each call reports
             * exactly one of onFailure or onResult.
             */
            override suspend fun load(
                instance: WaterfallInstance, listener: WaterfallResultListener,
                initHandle: DelayedCallback, loadHandle: DelayedCallback, customProperties: CustomProperties,
            ) {
                tried += instance.request.name
                if (instance.request.name == "NoFillNetwork") {
                    // Latency(40) and RequestFailed(204, "NO_FILL") come back later as
                    // InstanceError.LoadFailed(204, "NO_FILL") on the first internal result.
                    listener.onFailure(LoadResult2.Failure(Latency(40), AdapterLoadError.RequestFailed(204, "NO_FILL"), instance))
                } else {
                    // A success with Latency(60), a new NetworkAd and a mapping keyed "x3m".
                    listener.onResult(
                        LoadResult2.Success(Latency(60), NetworkAd(), AdapterLoadInfo(), instance, MediationNetworkMapping("x3m", emptyMap()))
                    )
                }
            }

            /**
             * Nothing to cancel, because load finishes before it returns.
             */
            override suspend fun cancel() = Unit
        }
    }

    /**
     * The adapter class "adapter.<name>" is never loaded, since the step ignores it.
     */
    private fun instance(id: String, name: String, ecpm: Float) = WaterfallAdapterConfiguration(
        id, name, "adapter.$name", emptyMap(), MediationKey.X3M, Latency(5_000), ecpm, 1,
    )

    @Test
    fun aFailingNetworkFallsThroughToTheNextAndLaterOnesAreNotTried() = runBlocking {
        val counted = mutableListOf<String>()
        val stats = object : StatsSink {
            override fun addLatency(latency: Long) = Unit
            // Keeps every counter key; the test expects exactly one, the placement id.
            override fun incrementCounter(key: String) { counted += key }
            override suspend fun sendResult(result: StatsWaterfallResult) = Unit
            override suspend fun loadWaterfall(network: String) = Unit
        }
        val waterfall = Waterfall(
            "wf-1", AdLifecycle("lid-1", 1, Clock2()),
            listOf(instance("i1", "NoFillNetwork", 9f), instance("i2", "FillNetwork", 5f), instance("i3", "LastNetwork", 1f)),
            -1, Long.MAX_VALUE, AutoRefreshSetting.Disabled.instance, null, null, false, WaterfallInfo(), null,
        )
        val data = WaterfallResolveData(waterfall, waterfall.instances, "placement-1", AdType.INTERSTITIAL, CustomProperties(), null)
        val runner = WaterfallRunner(
            Clock2(), "placement-1", networks, NeverConfigurationCacheService(DiscardedInstanceRepository()),
            AdAddHandler { }, WaterfallCounter(stats),
        )

        val run = runner.resolveWaterfall(data)

        // LastNetwork is missing, so the runner stopped at the first success.
        assertEquals(listOf("NoFillNetwork", "FillNetwork"), tried)
        assertEquals(listOf("placement-1"), counted)
        assertEquals("FillNetwork", run.instanceSuccess?.information?.name)
        // The no-fill attempt is kept as an InstanceResultLoaded entry that carries the error.
        val failed = run.internalInstancesResult.first() as Instance.InstanceResultLoaded
        assertEquals(InstanceError.LoadFailed(204, "NO_FILL"), failed.error)

        // The response's instance the run never reached is reported as unused, in order.
        val result = WaterfallResolver().resolve("placement-1", AdType.INTERSTITIAL, waterfall, CustomProperties(),
            run.internalInstancesResult, run.instanceSuccessResolutionInfo?.request)
        val loadResult = WaterfallResultsKt.toLoadResult(result)
        assertEquals(
            listOf(InstanceResult.Failure::class, InstanceResult.Success::class, InstanceResult.Unused::class),
            loadResult.instanceResults.map { it::class },
        )
        assertEquals("FillNetwork", loadResult.successResultOrNull()?.adNetwork)
        // Comes from AdLifecycle("lid-1", ...) on the waterfall.
        assertEquals("lid-1", loadResult.lifecycleId)
    }
}
