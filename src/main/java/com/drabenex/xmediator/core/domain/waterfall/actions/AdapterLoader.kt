/*
 * Runs one waterfall step per instance. The step looks up the network wrapper by class name,
 * initializes it, builds the loadable with merged params and starts its load on the main
 * dispatcher. A scheduled timeout, the loadable's callbacks and early errors all race to report,
 * and a synchronized finish forwards only the winner of that race. Cancelling clears the listener
 * and destroys the loadable.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.core.DelayedCallback
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2
import com.drabenex.xmediator.core.domain.waterfall.logging.waterfall
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.infrastructure.repositories.ObjectCache
import java.lang.ref.WeakReference
import kotlinx.coroutines.withContext

/**
 * The steps of a waterfall run: each loads one instance through its network (the adapter class the
 * instance names, started on its first use), in the placement's format (loadableFactory). The
 * outcome, or a Timeout once the instance's timeout has passed, reaches the run's listener once.
 */
internal class AdapterLoader(
    private val requestId: String,
    private val cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val activity: WeakReference<Activity>,
    private val application: Application,
    private val loadableFactory: LoadableFactory,
    private val timeProvider: TimeProvider,
) : ActionList {

    /**
     * Each call makes a new step with its own state, so one step serves one load.
     */
    override fun create(adapterName: String): WaterfallStep = Step(adapterName)

    /**
     * It is an inner class so it reaches the loader's dependencies. Its listener and timeout stay
     * set until finish or cancel clears them.
     */
    private inner class Step(private val adapterName: String) : WaterfallStep {
        // Kept so cancel can destroy the ad.
        private var loadable: Loadable? = null
        private var listener: WaterfallResultListener? = null
        private var timeout: DelayedCallback? = null

        override suspend fun load(
            instance: WaterfallInstance,
            listener: WaterfallResultListener,
            initHandle: DelayedCallback,
            loadHandle: DelayedCallback,
            customProperties: CustomProperties,
        ) {
            val request = instance.request
            this.listener = listener
            this.timeout = initHandle
            // Latency counts from here, so the wrapper lookup and network initialization are
            // included in every reported elapsed time.
            val start = timeProvider.nowInMilliseconds()
            fun elapsed() = Latency(timeProvider.nowInMilliseconds() - start)
            // A timeout reports the instance's configured timeout as its latency, not the measured
            // time.
            initHandle.schedule { fail(LoadResult2.Failure(request.timeout, AdapterLoadError.Timeout, instance)) }
            log(instance) { "Loading" }

            // What a client bidder kept on the device for its won bid (e.g. the won request) joins the params under
            // the id the server sent back; each kept entry feeds one load, and the id itself is not handed on.
            val localParamsId = request.params["local_params_id"] as? String ?: ""
            // In the merge the request's params come second, so on a shared key they override the
            // cached entry.
            val params = HashMap<String, Any>((ObjectCache.cache.remove(localParamsId) ?: emptyMap()) + request.params)
            params.remove("local_params_id")
            // These entries overwrite any param of the same name from the request or the cache.
            params["ad_instance_uuid"] = adapterName
            params["ad_instance_partner_name"] = request.name
            params["ad_instance_iid"] = request.id
            customProperties.getString("app_ad_space")?.let { params["adapter_ad_space"] = it }

            // Either failure stops the chain: a missing wrapper skips initialization, and a failed
            // initialization skips the factory. Initialization gets the request's own params; only
            // the loadable gets the merged map.
            val created: Either<AdapterLoadError, Loadable> =
                when (val wrapper = cachingMediationNetworkWrapperProvider.get(request.classname)) {
                    is Either.Error -> wrapper
                    is Either.Success -> when (val init = wrapper.value.initialize(request.name, request.params, application, activity)) {
                        is Either.Error -> init
                        is Either.Success -> loadableFactory.create(wrapper.value, params, application, activity)
                    }
                }
            when (created) {
                is Either.Error -> fail(LoadResult2.Failure(elapsed(), created.error, instance))
                is Either.Success -> {
                    val ad = created.value
                    loadable = ad
                    // The listener is set before the load starts, so an adapter that answers at
                    // once is still heard.
                    ad.loadListener = object : LoadableListener {
                        override fun onLoaded(info: AdapterLoadInfo) {
                            log(instance) { "Loaded" }
                            val mapping = MediationNetworkMapping(request.mediationKey.value, emptyMap())
                            finish { it.onResult(LoadResult2.Success(elapsed(), ad, info, instance, mapping)) }
                        }

                        // The older callback is forwarded with only the creative id filled in.
                        @Deprecated("Use onLoaded(info: AdapterLoadInfo) instead.")
                        override fun onLoaded(creativeId: String?) = onLoaded(AdapterLoadInfo(creativeId))

                        override fun onFailedToLoad(adapterLoadError: AdapterLoadError) {
                            fail(LoadResult2.Failure(elapsed(), adapterLoadError, instance))
                        }
                    }
                    // Load runs on the main dispatcher, as destroy does in cancel.
                    withContext(coroutineDispatchers.main) { ad.load() }
                }
            }
        }

        // Every failure path, the timeout included, is logged and then goes through finish.
        private fun fail(failure: LoadResult2.Failure) {
            log(failure.resolutionInfo) { "Failed to load. Error: ${failure.adapterLoadError}" }
            finish { it.onFailure(failure) }
        }

        /** The first outcome ends the step: the timeout is stopped and later outcomes are dropped. */
        @Synchronized
        private fun finish(report: (WaterfallResultListener) -> Unit) {
            // For example, a timeout that fires after onLoaded finds the listener null and reports
            // nothing; a cancelled step also leaves it null.
            val current = listener ?: return
            listener = null
            timeout?.cancel()
            report(current)
        }

        // After cancel, any late outcome finds no listener and is ignored.
        override suspend fun cancel() {
            timeout?.cancel()
            listener = null
            loadable?.let { withContext(coroutineDispatchers.main) { it.destroy() } }
            loadable = null
        }

        // Prefixes each line with the request id and the step name, so the steps of one run can be
        // told apart.
        private fun log(instance: WaterfallInstance, message: () -> String) {
            XMediatorLogger.info(Category.waterfall) {
                "($requestId) ($adapterName) ${instance.request.name} (iid:${instance.request.id}) ${message()}"
            }
        }
    }
}
