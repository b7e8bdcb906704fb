package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the last answer of [proxy]: the adapters an app holds don't change while it runs, so the
 * same networks are mapped once; another list of networks is mapped again.
 */
internal class CacheNetworkStatusMapperService(
    private val proxy: NetworkStatusMapperService,
    private val dispatchers: CoroutineDispatchers,
) : NetworkStatusMapperService {

    private val mutex = Mutex()
    private var cachedPartners: List<Partner>? = null
    private var cachedStatus: List<NetworkStatus> = emptyList()

    override suspend fun toNetworksStatus(partners: List<Partner>): List<NetworkStatus> =
        withContext(dispatchers.IO) {
            mutex.withLock {
                if (cachedPartners != partners) {
                    cachedStatus = proxy.toNetworksStatus(partners)
                    cachedPartners = partners
                }
                cachedStatus
            }
        }
}
