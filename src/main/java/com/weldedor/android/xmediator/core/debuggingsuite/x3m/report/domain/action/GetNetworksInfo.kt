/*
 * Turns each initialization status emitted by the repository into a NetworkInfo for the report.
 * For each emission, not-initialized maps to SdkNotInitialized, SDK failure maps to Failed, and
 * every other state asks the network status service again and splits its answer into successful
 * and missing adapter lists.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetNetworksInfo(
    private val repository: DebuggingSuiteRepository,
    private val networkStatusService: NetworkStatusService
) {

    fun execute(): Flow<NetworkInfo> = repository.getInitializationStatus().map { initializationStatus ->
        when (initializationStatus) {
            InitializationStatus.SdkNotInitialized -> NetworkInfo.SdkNotInitialized

            // Failed and Initializing still list adapters, so the report shows networks even while
            // startup is unfinished or has failed past the SDK step.
            InitializationStatus.SdkSucceeded,
            InitializationStatus.Succeeded,
            InitializationStatus.Failed,
            InitializationStatus.Initializing -> {
                val networksStatus = networkStatusService.getNetworksStatus()
                // Statuses of any other NetworkStatus subtype go into neither list, and sorting by
                // name puts names "b" and "a" in the order "a", "b".
                NetworkInfo.Success(
                    successAdapters = networksStatus.filterIsInstance<NetworkStatus.Successful>()
                        .sortedBy { it.name },
                    missingAdapters = networksStatus.filterIsInstance<NetworkStatus.MissingAdapter>()
                        .sortedBy { it.name }
                )
            }

            InitializationStatus.SdkFailed -> {
                return@map NetworkInfo.Failed
            }
        }
    }
}
