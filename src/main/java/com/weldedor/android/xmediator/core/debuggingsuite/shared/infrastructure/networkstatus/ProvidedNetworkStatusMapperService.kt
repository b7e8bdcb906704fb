package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService

/** The networks' statuses from [proxy], followed by those the [providers] add for the same networks. */
internal class ProvidedNetworkStatusMapperService(
    private val proxy: NetworkStatusMapperService,
    private val providers: List<NetworkStatusProvider>,
) : NetworkStatusMapperService {
    override suspend fun toNetworksStatus(partners: List<Partner>): List<NetworkStatus> =
        proxy.toNetworksStatus(partners) + providers.flatMap { it.provideFor(partners) }
}
