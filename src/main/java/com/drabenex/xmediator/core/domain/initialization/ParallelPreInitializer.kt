/*
 * Initializes the early-init partners concurrently, each in its own async child of the caller's
 * scope and each bounded by the configured timeout. Results are gathered into one MediationResult
 * in the order of the filtered partner list. A slow partner delays the result only up to the
 * timeout, and is then reported as an InitTimeout error instead of holding up the batch.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.api.entities.NetworkInitResult
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.initialization.entities.InitConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.utils.InitLogTags
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

class ParallelPreInitializer(
    private val initEntity: InitConfiguration,
    private val initializer: SdkInitializer
) {

    /**
     * Counts all partners, not only the early-init ones: with 5 partners of which 2 are
     * early-init, the log still says 5 networks.
     */
    private fun describePreInitialization() = "Pre-initializing networks parallel: ${initEntity.partners.count()} networks."

    suspend fun preInitialize(scope: CoroutineScope): MediationResult {
        XMediatorLogger.info(InitLogTags.tag) { describePreInitialization() }
        return initEntity.partners
            .filter(Partner::earlyInit)
            .map { partner ->
                scope.async {
                    // A partner that doesn't finish within the timeout reports an init timeout
                    withTimeoutOrNull(initEntity.timeoutMillis) {
                        initializer.initNetwork(partner, initializer.clock.now())
                    } ?: NetworkInitResult.create(partner.name, error(AdapterLoadError.InitTimeout))
                }
            }.awaitAll().let(::MediationResult)
    }
}
