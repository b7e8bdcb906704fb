package com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action

import com.drabenex.xmediator.core.domain.core.Either
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService

/**
 * The networks that can be tested in the app: those of a successful SDK start whose adapter the app
 * holds, by name. None before the SDK has started or when its start failed.
 */
internal class GetTestableNetworks(
    private val networkStatusService: NetworkStatusService,
    private val repository: DebuggingSuiteRepository,
) {
    suspend fun execute(): List<NetworkStatus.Successful> {
        if (repository.getInitializationResult() !is Either.Success<*>) return emptyList()
        return networkStatusService.getNetworksStatus()
            .filterIsInstance<NetworkStatus.Successful>()
            .sortedBy { it.name }
    }
}
