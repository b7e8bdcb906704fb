/*
 * Gives the in-app testing screen flows that each emit one fixed value and complete: an empty list
 * and no pick. It ignores every action, so a screen can collect it exactly like the working view
 * model.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Before the SDK has started there is nothing to test or pick. */
class NotInitializedInAppNetworkTestingViewModel : InAppNetworkTestingContract {
    override val networks: Flow<List<NetworkStatus.Successful>> = flowOf(emptyList())
    override val selectedNetwork: Flow<NetworkStatus.Successful?> = flowOf(null)
    override fun onNetworkSelected(network: NetworkStatus.Successful) {}
    override fun onSelectionCleared() {}
    override fun onCleared() {}
}
