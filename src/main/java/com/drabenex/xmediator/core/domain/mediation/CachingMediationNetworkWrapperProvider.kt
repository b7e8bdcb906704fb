/*
 * Hands out one MediationNetworkWrapper per adapter class name, creating it on first request and
 * reusing it afterwards. get runs under a mutex: it returns a cached wrapper if present, otherwise
 * asks InitializableNetworkProvider for the network, wraps it with MediationNetworkWrapperFactory
 * and stores it. Provider errors pass through and nothing is cached for them, so a later call
 * retries.
 */
package com.drabenex.xmediator.core.domain.mediation

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CachingMediationNetworkWrapperProvider(
    private val initializableNetworkProvider: InitializableNetworkProvider,
    private val mediationNetworkWrapperFactory: MediationNetworkWrapperFactory,
) {

    /**
     * Serializes get so concurrent callers for the same class name cannot both create and store a
     * wrapper, since HashMap is not thread-safe.
     */
    private val mutex = Mutex()
    private val wrappers = HashMap<String, MediationNetworkWrapper>()

    private fun cacheWrapper(
        adapterClassName: String,
        mediationNetwork: MediationNetworkWrapper
    ): Either<AdapterLoadError, Unit> {
        wrappers[adapterClassName] = mediationNetwork
        return Unit.success()
    }

    /**
     * Only a successful provider lookup reaches the factory; an error keeps its original
     * AdapterLoadError.
     */
    private fun createWrapper(adapterClassName: String): Either<AdapterLoadError, MediationNetworkWrapper> =
        when (val result = initializableNetworkProvider.get(adapterClassName)) {
            is Either.Error -> result.error.error()
            is Either.Success -> mediationNetworkWrapperFactory.createFrom(result.value).success()
        }

    suspend fun get(adapterClassName: String): Either<AdapterLoadError, MediationNetworkWrapper> {
        return mutex.withLock {
            if (isCached(adapterClassName)) {
                getCached(adapterClassName)
            } else {
                when (val created = createWrapper(adapterClassName)) {
                    is Either.Error -> created.error.error()
                    is Either.Success -> when (val cached = cacheWrapper(adapterClassName, created.value)) {
                        is Either.Error -> cached.error.error()
                        is Either.Success -> created.value.success()
                    }
                }
            }
        }
    }

    private fun isCached(adapterClassName: String): Boolean {
        return wrappers.containsKey(adapterClassName)
    }

    /**
     * The !! relies on isCached being checked under the same lock.
     */
    private fun getCached(adapterClassName: String) =
        wrappers[adapterClassName]!!.success()

}
