package com.weldedor.android.xmediator.core.debuggingsuite.main.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import kotlinx.coroutines.flow.Flow

/** The suite's main menu: it tells when in-app testing runs with a picked network, and ends it. */
interface MainMenuContract {
    val selectedNetwork: Flow<NetworkStatus.Successful?>
    fun onClearSelectedNetwork()
    fun onResume()
    fun onCleared()
}
