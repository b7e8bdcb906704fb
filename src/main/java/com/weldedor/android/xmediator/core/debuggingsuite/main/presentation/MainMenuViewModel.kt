/*
 * Keeps the picked in-app testing network in a state flow that starts at null. onResume reloads it
 * through GetSelectedNetwork. onClearSelectedNetwork clears the store and then sets the state to
 * null. Every call launches in the given scope, which defaults to the main dispatcher. onCleared
 * cancels that scope, after which calls do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.main.presentation

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.ClearSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class MainMenuViewModel(
    private val getSelectedNetwork: GetSelectedNetwork,
    private val clearSelectedNetwork: ClearSelectedNetwork,
    private val scope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value),
) : MainMenuContract {

    /**
     * Null until the first onResume read completes, so the menu shows no pick at first.
     */
    private val selectedNetworkState = MutableStateFlow<NetworkStatus.Successful?>(null)
    override val selectedNetwork: Flow<NetworkStatus.Successful?> get() = selectedNetworkState

    /** Read again each time the menu shows, as the testing screen may have changed the pick. */
    override fun onResume() {
        scope.launch { selectedNetworkState.value = getSelectedNetwork.execute() }
    }

    override fun onClearSelectedNetwork() {
        scope.launch {
            clearSelectedNetwork.execute()
            // Reached only after clearSelectedNetwork returns; if it throws, the old pick stays
            // shown.
            selectedNetworkState.value = null
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
