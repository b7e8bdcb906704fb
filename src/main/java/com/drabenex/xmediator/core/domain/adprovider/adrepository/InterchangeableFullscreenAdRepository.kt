/*
 * Answers an ad request by waiting on two caches at once. A single observer is registered on both
 * caches. The first instance either cache adds is wrapped in an InterchangeableFullscreenPromise
 * and resumes the suspended caller, and the observer then unregisters itself from both. Closing a
 * delivered ad clears its key from the interstitial or rewarded storage on a background scope.
 * loadAdProvider fills adStorage with configs, and each request clears its own key from that
 * storage.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository

import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdLoadRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdProviderConfig
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.AdRequest
import com.drabenex.xmediator.core.domain.adprovider.adrepository.utils.AdRepoLog
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InstanceLoadables
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.wrapCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

/**
 * Serves a request from whichever of the two caches adds an instance first, and clears keys from
 * the interstitial or rewarded storage when an ad closes. Interstitial and rewarded can both stand
 * in for each other here; InterchangeableAdRepository is the older rewarded-only form.
 */
internal class InterchangeableFullscreenAdRepository(
    dispatcherProvider: DispatcherProvider,
    private val primaryRepository: AdCache,
    private val secondaryRepository: AdCache,
    private val adStorage: AdStorage,
    private val interstitialStorage: AdStorage,
    private val rewardedStorage: AdStorage,
    private val requestState: InterchangeableFullscreenAdTypeFactory,
    adRequest: AdRequest,
) : AdRepositoryDataSource {

    private class InterchangeableCacheObserver(
        private val primaryRepository: AdCache,
        private val secondaryRepository: AdCache,
        private val requestState: InterchangeableFullscreenAdTypeFactory,
        private val onClosed: (WaterfallInstance) -> Unit,
        private val onLoaded: (InstanceLoadables) -> Unit,
    ) : AdCache.CacheObserver {

        // Only the first added instance is delivered
        private val notified = AtomicBoolean(false)

        override fun onInstanceAdded(instance: WaterfallInstance.InstanceSummary) {
            // getAndSet checks and sets the flag in one atomic step, so if both caches add
            // instances at the same moment only one call gets past this line.
            if (notified.getAndSet(true)) return

            val loadables = InterchangeableFullscreenPromise(
                rewardedCache = requestState.rewardedCache,
                interstitialCache = requestState.interstitialCache,
                adType = requestState.adType,
                onClosed = onClosed,
                result = requestState.loadablesFor(instance).loadable
            )
            // Unregisters from both caches before resuming the caller, so later additions no
            // longer reach this spent observer.
            primaryRepository.removeObserver(this)
            secondaryRepository.removeObserver(this)
            onLoaded(loadables)
        }

        override fun toString(): String = "InterchangeableCacheObserver"
    }

    private val logTag = "$adRequest(interchangeable-adRepository)"
    /**
     * SupervisorJob keeps one failed storage removal from cancelling the scope and the other
     * removals launched on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher.value)

    /**
     * Clears the key from both typed storages. The onClosed callback instead clears only the
     * storage that matches the closed instance's ad type.
     */
    override suspend fun storeKey(key: String) {
        AdRepoLog.debug(logTag) { "#onClose $key" }
        interstitialStorage.remove(key)
        rewardedStorage.remove(key)
    }

    override suspend fun requestAdProviders(request: AdLoadRequest): Either<WaterfallFailure, InstanceLoadables> {
        // Declared outside the callback so the catch block can unregister the observer if the wait
        // ends with an exception.
        var registered: AdCache.CacheObserver? = null
        try {
            return wrapCallback(coroutineContext) { continuation ->
                AdRepoLog.debug(logTag) { "getAd: $request" }

                val cacheObserver = InterchangeableCacheObserver(
                    primaryRepository = primaryRepository,
                    secondaryRepository = secondaryRepository,
                    requestState = requestState,
                    onClosed = { instance ->
                        scope.launch {
                            // Only interstitial and rewarded keys are cleared; any other ad type
                            // is just logged.
                            when (instance.summary.adType) {
                                AdType.INTERSTITIAL -> interstitialStorage.remove(instance.summary.adKey)
                                AdType.REWARDED -> rewardedStorage.remove(instance.summary.adKey)
                                else -> AdRepoLog.debug(logTag) { "Unexpected ad type in onClosed: ${instance.summary.adType}" }
                            }
                        }
                    },
                    onLoaded = { loadables ->
                        continuation.resume(success(loadables))
                    }
                )

                // Assigned before the observer is added so the catch block can still find it if
                // registration throws.
                registered = cacheObserver
                primaryRepository.addObserver(cacheObserver)
                secondaryRepository.addObserver(cacheObserver)
                // The request key is removed from adStorage in the background; the request does
                // not wait for this before suspending.
                scope.launch {
                    adStorage.remove(request.key)
                }
            }
        } catch (e: Throwable) {
            registered?.let {
                primaryRepository.removeObserver(it)
                secondaryRepository.removeObserver(it)
            }
            // Rethrown after cleanup so the caller still sees the original failure.
            throw e
        }
    }

    /**
     * Only stores the config in adStorage; nothing is loaded by this method.
     */
    override suspend fun loadAdProvider(config: AdProviderConfig) {
        adStorage.store(config)
    }
}
