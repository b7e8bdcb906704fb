package com.drabenex.xmediator.mediation

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallRunner
import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.DelayedCallback
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.stats.StatsSink
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.WaterfallCounter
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
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedInstanceRepository
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.NeverConfigurationCacheService
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.mediation.ogury.XMediatorOguryMediationNetwork
import com.drabenex.xmediator.mediation.yandex.XMediatorYandexMediationNetwork
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK's waterfall runner over the networks' real interstitial adapters and their stand-in networks: a network
 * whose stand-in has no fill makes the waterfall go on to the next. Each adapter is made by its network class from the
 * instance's params (the step here stands in for the SDK's adapter-loading step, which is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class WaterfallWithStandInNetworksTest {
    private val app = RuntimeEnvironment.getApplication()

    private val networks = mapOf<String, MediationNetwork>("Ogury" to XMediatorOguryMediationNetwork(), "Yandex" to XMediatorYandexMediationNetwork())

    /** The adapter the instance's network class makes from the instance's params. */
    private suspend fun adapterFor(request: WaterfallAdapterConfiguration): InterstitialAdapter =
        (networks.getValue(request.name).createInterstitialAdapter(request.params, app, WeakReference(AdapterEvents.activity())) as Either.Success).value

    private val step = ActionList {
        object : WaterfallStep {
            override suspend fun load(
                instance: WaterfallInstance, listener: WaterfallResultListener,
                initHandle: DelayedCallback, loadHandle: DelayedCallback, customProperties: CustomProperties,
            ) {
                val adapter = adapterFor(instance.request)
                adapter.loadListener = object : LoadableListener {
                    override fun onLoaded(info: AdapterLoadInfo) {
                        listener.onResult(LoadResult2.Success(Latency(10), adapter, info, instance, MediationNetworkMapping("x3m", emptyMap())))
                    }
                    @Deprecated("") override fun onLoaded(creativeId: String?) = onLoaded(AdapterLoadInfo(creativeId))
                    override fun onFailedToLoad(adapterLoadError: AdapterLoadError) {
                        listener.onFailure(LoadResult2.Failure(Latency(10), adapterLoadError, instance))
                    }
                }
                adapter.load()
                idle()
            }

            override suspend fun cancel() = Unit
        }
    }

    @Test
    fun aNetworkWithoutFillMakesTheWaterfallGoOnToTheNextNetwork() = failing("ogury") {
        runBlocking {
            val stats = object : StatsSink {
                override fun addLatency(latency: Long) = Unit
                override fun incrementCounter(key: String) = Unit
                override suspend fun sendResult(result: StatsWaterfallResult) = Unit
                override suspend fun loadWaterfall(network: String) = Unit
            }
            fun instance(id: String, name: String, params: Map<String, Any>, ecpm: Float) =
                WaterfallAdapterConfiguration(id, name, "adapter.$name", params, MediationKey.X3M, Latency(5_000), ecpm, 1)
            val waterfall = Waterfall(
                "wf-1", AdLifecycle("lid-1", 1, Clock2()), listOf(instance("i1", "Ogury", mapOf("adunit_id" to "ogury-unit"), 9f), instance("i2", "Yandex", mapOf("ad_unit_id" to "yandex-unit"), 5f)),
                -1, Long.MAX_VALUE, AutoRefreshSetting.Disabled.instance, null, null, false, WaterfallInfo(), null,
            )
            val runner = WaterfallRunner(
                Clock2(), "placement-1", step, NeverConfigurationCacheService(DiscardedInstanceRepository()),
                AdAddHandler { }, WaterfallCounter(stats),
            )

            val run = runner.resolveWaterfall(
                WaterfallResolveData(waterfall, waterfall.instances, "placement-1", AdType.INTERSTITIAL, CustomProperties(), null)
            )

            assertEquals("Yandex", run.instanceSuccess?.information?.name)
            assertEquals(InstanceError.LoadFailed(204, null), (run.internalInstancesResult.first() as Instance.InstanceResultLoaded).error)
        }
    }
}
