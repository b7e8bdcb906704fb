/*
 * Serves an ad load request by registering a one-shot observer on the AdCache and waiting for a
 * cache entry to be added. When an entry arrives, the observer removes itself, builds a banner or
 * fullscreen promise from the better of the cache's current best and the added entry, and hands it
 * to resumeWithResult as a success. At the same time, the request's key is removed from AdStorage
 * on the IO scope. Fullscreen promises report instances that are no longer ready through
 * onCacheHit, which refreshes their load info and removes their key from storage.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdLoadRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.waterfall.entities.result.AdLoadSuccess
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AdRepositoryImpl(
    dispatcherProvider: DispatcherProvider,
    private val repository: AdCache,
    private val cacheStorage: AdStorage,
    private val request: PromiseFactory,
    adRequest: AdRequest,
) : AdRepositoryDataSource {

    private val logTag = "$adRequest(adRepository)"

    /**
     * SupervisorJob keeps a failed launched job, such as a storage call, from cancelling the scope
     * or the jobs alongside it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher.value)

    /**
     * The continuation given to startLoading is the one resumeWithResult later resumes, so the
     * request completes only once the observer's onAdded fires.
     */
    override suspend fun requestAdProviders(
        adLoadRequest: AdLoadRequest
    ): Either<AdLoadSuccess, InstanceLoadables> =
        wrapCallback(scope.coroutineContext) { continuation ->
            startLoading(adLoadRequest, continuation)
        }

    private fun startLoading(
        adLoadRequest: AdLoadRequest,
        continuation: SafeContinuation
    ) {
        AdRepoLog.debug(logTag) { getAdLogMessage(adLoadRequest) }
        // Each call registers its own observer, and only that observer's onAdded removes it again.
        val observer = AdRepositoryCacheObserver(
            repository,
            request,
            ::onCacheHit,
            { result -> resumeWithResult(continuation, result) },
        )
        repository.addObserver(observer)
        // The removal is launched, not awaited, so startLoading returns right after the observer
        // is registered.
        scope.launch { cacheStorage.removeAsync(adLoadRequest.adKey) }
    }

    /**
     * Runs on the scope so the promise that calls it is not blocked, and refreshes load info
     * before the key is removed.
     */
    private fun onCacheHit(result: WaterfallInstance) {
        scope.launch {
            result.refreshLoadInfo()
            storeKey(result.request.adKey)
        }
    }

    /**
     * The result is always wrapped as a success, so this path never produces the AdLoadSuccess
     * side of the Either.
     */
    private fun resumeWithResult(continuation: SafeContinuation, result: InstanceLoadables) {
        continuation.resume(result.success())
    }

    /**
     * Logs and then removes the key from cacheStorage.
     */
    override suspend fun storeKey(key: String) {
        AdRepoLog.debug(logTag) { onCloseMessage(key) }
        cacheStorage.remove(key)
    }

    override suspend fun loadAdProvider(adProviderConfig: AdProviderConfig) {
        cacheStorage.store(adProviderConfig)
    }

    inner class AdRepositoryCacheObserver(
        private val adRepository: AdCache,
        private val request: PromiseFactory,
        private val onCacheHit: (WaterfallInstance) -> Unit,
        private val onResult: (InstanceLoadables) -> Unit
    ) : AdCache.CacheObserver {

        /**
         * Removing itself before calling onResult means later additions to the cache do not
         * deliver a second result for the same request.
         */
        override fun onAdded(result: WaterfallInstance.InstanceSummary) {
            AdRepoLog.debug("") { cacheHitMessage(result) }
            adRepository.removeObserver(this)
            onResult(
                when (request.key) {
                    is AdRequest.BannerType -> {
                        // The `when` has no else branch, so these two AdRequest cases are the only
                        // ones it handles; both pick between the cache's best entry and the added
                        // summary.
                        val bestItem = PromiseFactory.selectPromiseSource(
                            request.cache.getBest(),
                            result
                        )
                        CachedAdPromise(request.cache, bestItem.cache)
                    }

                    is AdRequest.AdKeyWrapper -> {
                        val bestItem = PromiseFactory.selectPromiseSource(
                            request.cache.getBest(),
                            result
                        )
                        // Only the fullscreen promise receives onCacheHit; the banner promise gets
                        // no callback for unavailable ads.
                        FullscreenAdPromise(request.cache, bestItem.cache, onCacheHit)
                    }
                }
            )
        }

        override fun toString(): String {
            return "AdRepositoryCacheObserver"
        }
    }

    companion object {

        fun getAdLogMessage(adLoadRequest: AdLoadRequest): String {
            return "getAd: $adLoadRequest"
        }

        fun cacheHitMessage(result: WaterfallInstance.InstanceSummary): String {
            return "onAdded: cache hit with $result"
        }

        fun onCloseMessage(adKey: String): String {
            return "#onClose $adKey"
        }
    }
}
