package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.X3MNetworkRepository
import kotlinx.coroutines.withContext

/**
 * The adapter status of every network the last init config named (the networks the SDK start
 * saved in [networkRepository]); empty before the SDK has started.
 */
internal class NetworkStatusService(
    private val networkRepository: X3MNetworkRepository,
    private val networkStatusMapperService: NetworkStatusMapperService,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend fun getNetworksStatus(): List<NetworkStatus> = withContext(dispatchers.IO) {
        networkStatusMapperService.toNetworksStatus(networkRepository.getPartners())
    }
}
