package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import kotlinx.coroutines.flow.Flow

/** The in-app network testing screen: the testable networks and the one picked among them. */
interface InAppNetworkTestingContract {
    val networks: Flow<List<NetworkStatus.Successful>>
    val selectedNetwork: Flow<NetworkStatus.Successful?>
    fun onNetworkSelected(network: NetworkStatus.Successful)
    fun onSelectionCleared()
    fun onCleared()
}
