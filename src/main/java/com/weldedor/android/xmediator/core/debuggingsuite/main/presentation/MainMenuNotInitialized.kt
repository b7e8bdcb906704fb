/*
 * Gives the main menu a no-pick flow that emits null once and completes, and ignores clear, resume
 * and cleanup calls.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class MainMenuNotInitialized : MainMenuContract {
    override val selectedNetwork: Flow<NetworkStatus.Successful?> = flowOf(null)
    override fun onClearSelectedNetwork() {}
    override fun onResume() {}
    override fun onCleared() {}
}
