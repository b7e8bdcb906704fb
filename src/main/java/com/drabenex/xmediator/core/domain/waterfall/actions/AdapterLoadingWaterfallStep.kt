/*
 * Runs one waterfall instance through its adapter and reports exactly one success or failure to a
 * WaterfallResultListener. It resolves the mediation by class name, initializes it off the main
 * thread, builds the request params and creates a loadable, then loads that loadable. Two
 * DelayedCallback timers run alongside this sequence and report timeout failures through finish,
 * which behaves according to XMediatorToggles. The listener and loadable fields are shared by
 * load, the timer callbacks and cancel. load must run first, because it stores the handles and the
 * listener that the other paths read.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.waterfall.logging.waterfall
import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.core.Clock
import com.drabenex.xmediator.core.domain.core.DelayedCallback
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.initialization.entities.MediationNetworkMapping
import com.drabenex.xmediator.core.domain.mediation.ConfigurableNetworkRegistry
import com.drabenex.xmediator.core.domain.mediation.Mediation
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterLoader
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2
import com.drabenex.xmediator.core.infrastructure.repositories.CampaignRepositoryMapper
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationCache
import com.drabenex.xmediator.core.infrastructure.repositories.ObjectCache
import com.drabenex.xmediator.core.infrastructure.repositories.TimeoutSettings
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlinx.coroutines.withContext

/**
 * This class implements the algorithm behind the
 * waterfall to run and load each adapter.
 */
class AdapterLoadingWaterfallStep(
    private val adapterName: String,
    private val adapterInitializer: MediationAdapterLoader,
    private val dispatcherProvider: DispatcherProvider,
    private val application: Application,
    private val activityRef: WeakReference<Activity>,
    private val adapterLoader: AdapterInitializer,
    private val clock: Clock,
    private val initRepository: CampaignRepositoryMapper,
    private val statusTracker: ConfigurableNetworkRegistry,
) : WaterfallStep {

    private val mainThreadRunner: (() -> Unit) -> Unit = RunOnMainThreadReference

    /**
     * Timeout handler for the whole adapter load. When it fires, the
     * failure gets reported to the listener.
     */
    private var initTimeoutHandle: DelayedCallback? = null

    /**
     * Timeout handler for the adapter initialization. Only used when
     * the adapter init timeout toggle is enabled.
     */
    private var loadTimeoutHandle: DelayedCallback? = null

    /**
     * Cleared after a terminal callback, so any later result or timeout finds it null and is
     * dropped. With soft timeout enabled, a timeout leaves it set.
     */
    private var listener: WaterfallResultListener? = null
    /**
     * Set only once a loadable exists, so cancel can destroy it. It stays null while the mediation
     * is still being resolved or initialized.
     */
    private var loadable: Loadable? = null

    /**
     * Chains four steps, each of which runs only if the previous one succeeded: resolve the
     * mediation, initialize it, create a loadable, and load it. The first error passes through
     * unchanged to toLoadResult and then to the listener.
     */
    suspend fun load(
        instance: WaterfallInstance,
        listener: WaterfallResultListener,
        initHandle: DelayedCallback,
        loadHandle: DelayedCallback,
        customProperties: CustomProperties,
    ) {
        val request = instance.request
        XMediatorLogger.debug(Category.waterfall) { "($adapterName) ${request.name} (iid:${request.id}) $request" }
        this.initTimeoutHandle = initHandle
        if (XMediatorToggles.adapterInitTimeout) {
            // When the toggle is off, loadHandle is never stored, so loadTimeoutHandle stays null
            // and every later call on it does nothing.
            this.loadTimeoutHandle = loadHandle
        }
        this.listener = listener
        // The timers start before the mediation is resolved, so their window covers the whole
        // sequence, including initialization.
        startTimeouts(instance)
        val start = clock.now()
        val mediation = adapterInitializer.loadAdapter(request.classname)
        val initialized = when (mediation) {
            is Either.Error -> error(mediation.error)
            is Either.Success -> when (val initResult = withContext(dispatcherProvider.defaultDispatcher.value) {
                // initialize runs on the default dispatcher, so adapter initialization work stays
                // off the caller's context.
                mediation.value.initialize(application, request)
            }) {
                is Either.Error -> error(initResult.error)
                is Either.Success -> success(mediation.value)
            }
        }
        val adapter = when (initialized) {
            is Either.Error -> error(initialized.error)
            is Either.Success -> loadAdapter(
                instance = instance,
                request = request,
                adapter = initialized.value,
                customProperties = customProperties
            )
        }
        val loaded = when (adapter) {
            is Either.Error -> error(adapter.error)
            is Either.Success -> initializeAndLoad(adapter.value, instance)
        }
        // Measured from just after the timers start until the load finishes. For example, a start
        // of 1000 and an end of 1350 give a Latency of 350 clock units.
        val elapsed = clock.now() - start
        val duration = Latency(elapsed)
        val result = toLoadResult(loaded, instance, duration)
        // Cancelling before notifying stops this timer from also reporting after the real result
        // has been delivered.
        initTimeoutHandle?.cancel()
        when (result) {
            is Either.Success -> notifyLoaded(result)
            is Either.Error -> {
                // If a timeout already called onFailure without soft timeout, the listener is null
                // here and this failure is dropped.
                this.listener?.onFailure(result.error)
                this.listener = null
            }
        }
    }

    /**
     * With the toggle on, loadTimeoutHandle reports InitTimeout and initTimeoutHandle reports
     * Timeout. With it off, only initTimeoutHandle runs: it reports InitTimeout until armTimeouts
     * switches it to Timeout.
     */
    private fun startTimeouts(instance: WaterfallInstance) {
        if (XMediatorToggles.adapterInitTimeout) {
            loadTimeoutHandle?.schedule { reportAdapterInitTimeout(instance) }
            initTimeoutHandle?.schedule { onLoadTimeout(instance) }
        } else {
            initTimeoutHandle?.schedule { reportInitTimeout(instance) }
        }
    }

    /**
     * Replaces the callback of the already scheduled handle, so a firing after the loadable exists
     * reports Timeout instead of InitTimeout. With the toggle on, the callback already reports
     * Timeout, so nothing changes.
     */
    private fun armTimeouts(instance: WaterfallInstance) {
        if (!XMediatorToggles.adapterInitTimeout) {
            initTimeoutHandle?.callback = { onTimeout(instance) }
        }
    }

    /**
     * Stops both timers, destroys the current loadable on the default dispatcher, and clears it so
     * a repeated cancel has nothing to destroy.
     */
    override suspend fun cancel() {
        initTimeoutHandle?.cancel()
        loadTimeoutHandle?.cancel()
        loadable?.let { current ->
            withContext(dispatcherProvider.defaultDispatcher.value) {
                current.destroy()
            }
        }
        loadable = null
    }

    /**
     * Clearing the listener keeps the success the only terminal callback it receives.
     */
    suspend fun notifyLoaded(success: Either.Success<LoadResult2.Success>) {
        listener?.onResult(success.value)
        listener = null
    }

    /**
     * Stores the loadable before loading it, so a cancel during the load can destroy it.
     */
    suspend fun initializeAndLoad(
        loadable: Loadable,
        instance: WaterfallInstance,
    ): Either<AdapterLoadError, Pair<Loadable, AdapterLoadInfo>> {
        this.loadable = loadable
        armTimeouts(instance)
        return when (val result = withContext(dispatcherProvider.defaultDispatcher.value) {
            loadable.load()
        }) {
            // A failed load destroys the loadable before reporting the load error.
            is Either.Error -> when (val destroyed = withContext(dispatcherProvider.defaultDispatcher.value) {
                loadable.destroy()
            }) {
                is Either.Error -> error(result.error)
                is Either.Success -> error(result.error)
            }
            is Either.Success -> success(result.value)
        }
    }

    /**
     * Only the timer callbacks, through fail, reach this method. With the toggle on, it cancels
     * both timers, so the remaining one cannot report a second timeout.
     */
    private fun finish(result: LoadResult2.Failure) {
        if (XMediatorToggles.adapterInitTimeout) {
            loadTimeoutHandle?.cancel()
            initTimeoutHandle?.cancel()
        }
        // With soft timeout, the listener stays set, so load may still deliver the real onResult
        // or onFailure after onCompleted.
        if (XMediatorToggles.isInstanceSoftTimeoutEnabled) {
            // We invoke callback but keep listening.
            listener?.onCompleted(result)
        } else {
            // We invoke callback and stop listening.
            listener?.onFailure(result)
            listener = null
        }
    }

    /**
     * Builds the params of the adapter's request and creates its loadable.
     */
    private suspend fun loadAdapter(
        instance: WaterfallInstance,
        request: WaterfallAdapterConfiguration,
        adapter: Mediation,
        customProperties: CustomProperties,
    ): Either<AdapterLoadError, Loadable> {
        // Registers the adapter's class name with the status tracker before the loadable is
        // created.
        statusTracker.addAdapter(request.classname)
        // Initialization has already succeeded here, so the adapter-init timer no longer applies.
        loadTimeoutHandle?.cancel()
        logInfo(instance) { "Loading" }
        val localParamsId = request.params["local_params_id"] as? String ?: ""
        val cached: Map<String, Any> = ObjectCache.cache[localParamsId] ?: emptyMap()
        // Request params override cached ones that share a key. For example, cached {a:1, b:2} and
        // params {local_params_id:"x", b:3} merge to {a:1, b:3, local_params_id:"x"}.
        val merged: Map<String, Any> = cached + request.params
        // The cached entry is removed after use, so it feeds only one load.
        ObjectCache.cache.remove(localParamsId)
        // The lookup key is filtered out before the instance identifiers are added, so the example
        // above yields {a:1, b:3} plus the three ad_instance entries.
        val extraParams: HashMap<String, Any> = HashMap(merged.filterKeys { it != "local_params_id" })
        extraParams["ad_instance_uuid"] = adapterName
        extraParams["ad_instance_partner_name"] = request.name
        extraParams["ad_instance_iid"] = request.id
        // adapter_ad_space is added only when the custom properties contain app_ad_space.
        customProperties.getString("app_ad_space")?.let { extraParams["adapter_ad_space"] = it }
        val result = adapterLoader.initialize(
                mediation = adapter,
                request = request.copy(params = extraParams),
                application = application,
                activity = activityRef
            )
        return result
    }

    /**
     * Logs the outcome and wraps it with the measured latency and the instance.
     */
    private fun toLoadResult(
        loadResult: Either<AdapterLoadError, Pair<Loadable, AdapterLoadInfo>>,
        instance: WaterfallInstance,
        duration: Latency,
    ): Either<LoadResult2.Failure, LoadResult2.Success> {
        return when (loadResult) {
            is Either.Error -> {
                logInfo(instance) { "Failed to load. Error: ${loadResult.error}" }
                error(
                    LoadResult2.Failure(
                        latency = duration,
                        adapterLoadError = loadResult.error,
                        resolutionInfo = instance,
                    ),
                )
            }
            is Either.Success -> {
                logInfo(instance) { "Loaded" }
                val (loadable, adapterInfo) = loadResult.value
                // The network mapping comes from the initialization cache by mediation key. When
                // nothing is cached, an empty mapping for that key is used.
                val mediationKey = instance.request.mediationKey
                success(
                    LoadResult2.Success(
                        latency = duration,
                        adapter = loadable,
                        adapterLoadInfo = adapterInfo,
                        resolutionInfo = instance,
                        mapping = InitializationCache.initializations[mediationKey.value]
                            ?: MediationNetworkMapping(mediationKey.value, emptyMap())
                    ),
                )
            }
        }
    }

    fun logInfo(instance: WaterfallInstance, message: () -> String) {
        XMediatorLogger.info(Category.waterfall) {
            "($adapterName) ${instance.request.name} (iid:${instance.request.id}) ${message()}"
        }
    }

    /**
     * Dispatched when the configured adapter initialization timeout is reached.
     */
    private fun reportAdapterInitTimeout(instance: WaterfallInstance) {
        // The reported latency is the configured adapter init timeout, not a measured duration.
        fail(Latency(TimeoutSettings.adapterInitTimeout.millis), instance, AdapterLoadError.InitTimeout)
    }

    /**
     * Dispatched when the internal timeout to fail the instance is reached.
     */
    private fun reportInitTimeout(instance: WaterfallInstance) {
        // Reports InitTimeout with the instance's own timeout as latency, so the listener sees the
        // configured limit.
        val duration = instance.request.timeout
        fail(duration, instance, AdapterLoadError.InitTimeout)
    }

    /**
     * Registered on initTimeoutHandle only when the adapter init timeout toggle is on.
     */
    private fun onLoadTimeout(instance: WaterfallInstance) {
        fail(instance.request.timeout, instance, AdapterLoadError.Timeout)
    }

    /**
     * Installed by armTimeouts only when the toggle is off, once loading has started. It produces
     * the same failure as onLoadTimeout.
     */
    private fun onTimeout(instance: WaterfallInstance) {
        fail(instance.request.timeout, instance, AdapterLoadError.Timeout)
    }

    /**
     * Builds a Failure from the given latency and error, and hands it to finish.
     */
    private fun fail(
        duration: Latency,
        instance: WaterfallInstance,
        initTimeout: AdapterLoadError,
    ) {
        finish(
            LoadResult2.Failure(
                latency = duration,
                adapterLoadError = initTimeout,
                resolutionInfo = instance
            ),
        )
    }
}
