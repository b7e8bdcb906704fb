/*
 * Runs the SDK's WaterfallRunner in tests, with each adapter made directly by a MediationNetwork
 * object from the networks map. run() turns (name, params) pairs into
 * WaterfallAdapterConfiguration requests with falling eCPM, wraps them in a Waterfall and resolves
 * it through a runner whose only step is the one built here. For each instance it is handed, the
 * step creates the adapter for the fixed adType and attaches a LoadableListener that turns load
 * outcomes into LoadResult2 values for the runner. It then loads the adapter and calls
 * AdapterEvents.idle(). Every name used in run() must be a key of networks.
 */
package com.drabenex.xmediator.mediation

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler
import com.drabenex.xmediator.core.domain.adprovider.waterfall.WaterfallRunner
import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.DelayedCallback
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.stats.StatsSink
import com.drabenex.xmediator.core.domain.stats.StatsWaterfallResult
import com.drabenex.xmediator.core.domain.waterfall.WaterfallCounter
import com.drabenex.xmediator.core.domain.waterfall.actions.ActionList
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstancesResult
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallResultListener
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallStep
import com.drabenex.xmediator.core.domain.waterfall.entities.AdLifecycle
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2
import com.drabenex.xmediator.core.domain.waterfall.entities.result.MediationKey
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInfo
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.DiscardedInstanceRepository
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.NeverConfigurationCacheService
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/**
 * The SDK's waterfall runner over the networks' real adapters of one ad type and their stand-in networks. Each
 * instance's adapter is made by its network class from the instance's params (a short step in place of the SDK's
 * adapter-loading step, AdapterLoader, which AdapterLoaderWaterfallTest runs).
 */
internal class StandInWaterfall(private val adType: AdType, private val networks: Map<String, MediationNetwork>) {

    /**
     * getValue throws NoSuchElementException for a name missing from networks, rather than
     * returning an Error. The when has no else branch, so it must cover every AdType for this to
     * compile. Banners are always made with BannerSize.Phone, and each call gets the Robolectric
     * application and a weak reference to a new activity().
     */
    private suspend fun adapterFor(request: WaterfallAdapterConfiguration): Either<AdapterLoadError, Loadable> {
        val network = networks.getValue(request.name)
        val app = RuntimeEnvironment.getApplication()
        val activity = WeakReference(AdapterEvents.activity())
        return when (adType) {
            AdType.INTERSTITIAL -> network.createInterstitialAdapter(request.params, app, activity)
            AdType.REWARDED -> network.createRewardedAdapter(request.params, app, activity)
            AdType.BANNER -> network.createBannerAdapter(BannerSize.Phone, request.params, app, activity)
            AdType.APP_OPEN -> network.createAppOpenAdapter(request.params, app, activity)
        }
    }

    /**
     * The step passed to the runner reports each instance's outcome through listener.onResult or
     * listener.onFailure; its Latency values are fixed numbers, not measured times.
     */
    private val step = ActionList {
        object : WaterfallStep {
            override suspend fun load(
                instance: WaterfallInstance, listener: WaterfallResultListener,
                initHandle: DelayedCallback, loadHandle: DelayedCallback, customProperties: CustomProperties,
            ) {
                // An adapter that cannot be made is reported at once as a Failure with Latency(1),
                // and load returns without loading anything.
                val adapter = when (val made = adapterFor(instance.request)) {
                    is Either.Error -> return listener.onFailure(LoadResult2.Failure(Latency(1), made.error, instance))
                    is Either.Success -> made.value
                }
                // The listener is attached before adapter.load(), so a load that reports its
                // outcome during the call still reaches the runner.
                adapter.loadListener = object : LoadableListener {
                    override fun onLoaded(info: AdapterLoadInfo) {
                        // The Success holds the adapter object itself, which is how tests reach
                        // successAdapterResult.adapter to show it; the mapping is x3m with an
                        // empty map.
                        listener.onResult(LoadResult2.Success(Latency(10), adapter, info, instance, MediationNetworkMapping("x3m", emptyMap())))
                    }
                    // The deprecated overload wraps the creative id in AdapterLoadInfo and
                    // forwards it, so either form an adapter calls produces the same Success.
                    @Deprecated("") override fun onLoaded(creativeId: String?) = onLoaded(AdapterLoadInfo(creativeId))
                    override fun onFailedToLoad(adapterLoadError: AdapterLoadError) {
                        listener.onFailure(LoadResult2.Failure(Latency(10), adapterLoadError, instance))
                    }
                }
                adapter.load()
                // idle() runs before the step returns, which gives the adapter's queued callbacks
                // a chance to fire first.
                AdapterEvents.idle()
            }

            /**
             * cancel does nothing, so an adapter whose load has been started is not stopped.
             */
            override suspend fun cancel() = Unit
        }
    }

    /** Runs a waterfall of (network name, params) in that order, the first with the highest eCPM. */
    fun run(vararg instances: Pair<String, Map<String, Any>>): WaterfallInstancesResult = runBlocking {
        // Every member of this StatsSink ignores its input, so the WaterfallCounter built on it
        // sends nowhere.
        val stats = object : StatsSink {
            override fun addLatency(latency: Long) = Unit
            override fun incrementCounter(key: String) = Unit
            override suspend fun sendResult(result: StatsWaterfallResult) = Unit
            override suspend fun loadWaterfall(network: String) = Unit
        }
        // Each pair becomes request id i0, i1 and so on, with adapter class adapter.<name> and
        // eCPM 10 minus its index. For example, three pairs get 10, 9 and 8, so the order given to
        // run() is the eCPM order.
        val requests = instances.mapIndexed { i, (name, params) ->
            WaterfallAdapterConfiguration("i$i", name, "adapter.$name", params, MediationKey.X3M, Latency(5_000), 10f - i, 1)
        }
        val waterfall = Waterfall(
            "wf-1", AdLifecycle("lid-1", 1, Clock2()), requests,
            -1, Long.MAX_VALUE, AutoRefreshSetting.Disabled.instance, null, null, false, WaterfallInfo(), null,
        )
        // Each run() builds its own runner, cache service, DiscardedInstanceRepository and
        // WaterfallCounter, so separate runs share no state held in these objects; the
        // AdAddHandler ignores what it receives.
        val runner = WaterfallRunner(
            Clock2(), "placement-1", step, NeverConfigurationCacheService(DiscardedInstanceRepository()),
            AdAddHandler { }, WaterfallCounter(stats),
        )
        // runBlocking makes run() return only after resolveWaterfall finishes; tests read
        // instanceSuccess, internalInstancesResult and successAdapterResult from the result.
        runner.resolveWaterfall(WaterfallResolveData(waterfall, waterfall.instances, "placement-1", adType, CustomProperties(), null))
    }
}
