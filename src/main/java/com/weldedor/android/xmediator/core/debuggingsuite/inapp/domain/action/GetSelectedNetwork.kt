package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.SelectedNetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService

/**
 * The network picked for in-app testing, while it is still one of the testable networks; null
 * when none is picked or the picked one can't be tested any more.
 */
internal class GetSelectedNetwork(
    debuggingSuiteRepository: DebuggingSuiteRepository,
    private val selectedNetworkRepository: SelectedNetworkRepository,
    networkStatusService: NetworkStatusService,
) {
    private val getTestableNetworks = GetTestableNetworks(networkStatusService, debuggingSuiteRepository)

    suspend fun execute(): NetworkStatus.Successful? {
        val name = selectedNetworkRepository.get() ?: return null
        return getTestableNetworks.execute().firstOrNull { it.name == name }
    }
}
