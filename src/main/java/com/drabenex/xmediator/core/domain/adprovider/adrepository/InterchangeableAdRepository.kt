/*
 * Serves fullscreen ads from two caches that stand in for each other, with paired storages behind
 * them. requestAdProviders registers one observer on both caches and suspends until either cache
 * reports an instance. That observer then wraps the pick in an InterchangeableRewardedPromise and
 * resumes the caller. When a delivered instance closes, the promise calls back into
 * handleInstanceClosed, which clears that instance's key from the storage matching its ad type.
 * All storage work started outside a caller's coroutine runs on the repository's own scope.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdLoadRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

internal class InterchangeableAdRepository(
    dispatcherProvider: DispatcherProvider,
    private val primaryCache: AdCache,
    private val secondaryCache: AdCache,
    private val primaryStorage: AdStorage,
    private val secondaryStorage: AdStorage,
    private val factory: InterchangeableFullscreenFactory,
    adRequest: AdRequest,
) : AdRepositoryDataSource {

    /**
     * The SupervisorJob keeps a failed storage job from cancelling the other jobs launched here;
     * these jobs are not children of any caller.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher.value)
    private val logTag = "$adRequest(interchangeable-adRepository)"

    /**
     * Removes the key from both storages, so closing an ad does not depend on which storage held
     * it.
     */
    override suspend fun storeKey(key: String) {
        AdRepoLog.debug(logTag) { "#onClose $key" }
        primaryStorage.remove(key)
        secondaryStorage.remove(key)
    }

    /**
     * Configs always go to the primary storage; the secondary one is only cleared here, never
     * filled.
     */
    override suspend fun loadAdProvider(config: AdProviderConfig) {
        primaryStorage.store(config)
    }

    override suspend fun requestAdProviders(
        request: AdLoadRequest,
    ): Either<AdLoadSuccess, InstanceLoadables> {
        // Held outside wrapCallback so the catch block can unregister the observer if the wait
        // fails or is cancelled.
        var registered: AdCache.CacheObserver? = null
        try {
            // The result is whatever the observer's onReady passes to callback.resume, wrapped as
            // success.
            return wrapCallback(coroutineContext) { callback ->
                AdRepoLog.debug(logTag) { "getAd: $request" }
                val observer = InterchangeableCacheObserver(
                    primaryCache = primaryCache,
                    secondaryCache = secondaryCache,
                    factory = factory,
                    onInstance = ::handleInstanceClosed,
                    onReady = { callback.resume(success(it)) }
                )
                registered = observer
                // The same observer listens to both caches; its atomic flag lets only the first
                // instance from either cache win.
                primaryCache.addObserver(observer)
                secondaryCache.addObserver(observer)
                // Launched only after both registrations, so an instance added from this point on
                // is seen by the observer.
                scope.launch { primaryStorage.remove(request.key) }
            }
        } catch (e: Throwable) {
            // Keeps a cancelled request from leaving its observer attached to either cache.
            registered?.let {
                primaryCache.removeObserver(it)
                secondaryCache.removeObserver(it)
            }
            throw e
        }
    }

    /**
     * Runs asynchronously on the repository scope, so the closing callback returns at once.
     */
    private fun handleInstanceClosed(instance: WaterfallInstance) {
        scope.launch {
            instance.refreshLoadInfo()
            // Rewarded instances clear the secondary storage and interstitial ones clear the
            // primary; any other type is only logged.
            when (instance.request.adType) {
                AdType.REWARDED -> {
                    instance.refreshLoadInfo()
                    secondaryStorage.remove(instance.request.entityKey)
                }
                AdType.INTERSTITIAL -> {
                    instance.refreshLoadInfo()
                    primaryStorage.remove(instance.request.entityKey)
                }
                else -> AdRepoLog.debug(logTag) {
                    instance.refreshLoadInfo()
                    "Unexpected ad type in onClosed: ${instance.request.adType}"
                }
            }
        }
    }

    private class InterchangeableCacheObserver(
        private val primaryCache: AdCache,
        private val secondaryCache: AdCache,
        private val factory: InterchangeableFullscreenFactory,
        private val onInstance: (WaterfallInstance) -> Unit,
        private val onReady: (InstanceLoadables) -> Unit,
    ) : AdCache.CacheObserver {

        // Ensures only the first added instance is delivered.
        private val notified = AtomicBoolean(false)

        /**
         * Either cache may call this, possibly at the same time.
         */
        override fun onInstanceAdded(summary: WaterfallInstance.InstanceSummary) {
            if (!notified.getAndSet(true)) {

                // The result is that of the instance the factory picks, or of the summary when both
                // caches are empty.
                val promise = InterchangeableRewardedPromise(
                    factory.rewardedCache,
                    factory.interstitialCache,
                    onInstance,
                    factory.createPromise(summary).request,
                )
                // Unregisters before onReady so no later additions reach an observer whose request
                // is already answered.
                primaryCache.removeObserver(this)
                secondaryCache.removeObserver(this)
                onReady(promise)
            }
        }

        override fun toString(): String = "InterchangeableCacheObserver"
    }
}
