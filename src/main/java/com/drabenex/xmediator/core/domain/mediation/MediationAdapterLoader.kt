/*
 * Loads adapters by name through the provider and wraps each in a Mediation built from the shared
 * dependencies. Successful results are cached, so later requests for the same name get the same
 * Mediation. A Mutex lets only one loadAdapter call run at a time, so concurrent requests for one
 * name load it once. Errors are returned but not cached, so a failed name is tried again on the
 * next call.
 */
package com.drabenex.xmediator.core.domain.mediation

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.infrastructure.providers.AdapterLoader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MediationAdapterLoader(
    private val provider: AdapterLoader,
    private val dependencies: MediationDependencies
) {
    private val lock = Mutex()
    /**
     * Read and written only inside loadAdapter while the lock is held.
     */
    private val adapters: HashMap<String, Mediation> = hashMapOf()

    suspend fun loadAdapter(adapterName: String): Either<AdapterLoadError, Mediation> {
        return lock.withLock {
            if (adapters.containsKey(adapterName)) {
                // The !! holds because the key was just checked under the same lock and entries
                // are never removed.
                val adapter = adapters[adapterName]!!
                success(adapter)
            } else {
                // loadNetwork runs while the lock is held, so a slow provider delays requests for
                // every other name too.
                when(val loadedAdapter = loadNetwork(adapterName)) {
                    is Either.Error -> error(loadedAdapter.error)
                    is Either.Success -> {
                        adapters[adapterName] = loadedAdapter.value
                        success(loadedAdapter.value)
                    }
                }
            }
        }
    }

    private fun loadNetwork(adapterName: String): Either<AdapterLoadError, Mediation> {
        return when (val loadedNetwork = provider.loadAdapter(adapterName)) {
            is Either.Error -> error(loadedNetwork.error)
            is Either.Success -> success(createProxy(loadedNetwork.value))
        }
    }

    private fun createProxy(network: InitializableNetwork): Mediation {
        // Every Mediation receives the same dependency objects; only the network differs.
        return Mediation(
            network = network,
            utils = dependencies.utils,
            statsTracker = dependencies.statsTracker,
            consentManager = dependencies.consentManager,
            clock = dependencies.clock,
            userPropertiesRepository = dependencies.userPropertiesRepository
        )
    }
}
