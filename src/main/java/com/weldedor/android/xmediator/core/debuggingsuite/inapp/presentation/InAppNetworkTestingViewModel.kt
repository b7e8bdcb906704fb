/*
 * Backs the in-app network testing screen with two state flows: the testable networks and the
 * picked network. One coroutine, started at construction, loads the list and then the stored pick.
 * Selecting a network saves its name and reads the pick back. Clearing drops the stored pick and
 * then sets the state to null. All work runs in the given scope, which defaults to the main
 * dispatcher. onCleared cancels that scope, after which later calls launch nothing that runs.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.ClearSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetTestableNetworks
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.SaveSelectedNetwork
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class InAppNetworkTestingViewModel(
    private val getTestableNetworks: GetTestableNetworks,
    private val getSelectedNetwork: GetSelectedNetwork,
    private val saveSelectedNetwork: SaveSelectedNetwork,
    private val clearSelectedNetwork: ClearSelectedNetwork,
    private val scope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value),
) : InAppNetworkTestingContract {

    /**
     * Starts empty, so collectors see an empty list until the first load finishes.
     */
    private val networksState = MutableStateFlow<List<NetworkStatus.Successful>>(emptyList())
    private val selectedNetworkState = MutableStateFlow<NetworkStatus.Successful?>(null)

    override val networks: Flow<List<NetworkStatus.Successful>> get() = networksState
    override val selectedNetwork: Flow<NetworkStatus.Successful?> get() = selectedNetworkState

    init {
        scope.launch {
            networksState.value = getTestableNetworks.execute()
            // Read in the same coroutine after the list, so the pick is set only once the networks
            // are.
            selectedNetworkState.value = getSelectedNetwork.execute()
        }
    }

    override fun onNetworkSelected(network: NetworkStatus.Successful) {
        scope.launch {
            saveSelectedNetwork.execute(network.name)
            // The state takes whatever getSelectedNetwork returns after the save, not the network
            // argument, so the screen shows what was actually stored; if the save throws, this
            // line is never reached.
            selectedNetworkState.value = getSelectedNetwork.execute()
        }
    }

    override fun onSelectionCleared() {
        scope.launch {
            clearSelectedNetwork.execute()
            // Reached only after clearSelectedNetwork returns; if it throws, the state keeps the
            // old pick.
            selectedNetworkState.value = null
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
