/*
 * Drives the main menu from two state flows. A load raises the loading flag, stores the action's
 * result and lowers the flag even if the action throws. onResume launches a load in the owned
 * scope, while resetABTest resets and then reloads in the caller's coroutine. onCleared cancels
 * the scope, so loads launched later never run.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation

import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action.ResetABTestGroup
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.domain.GetABTestWithForcedGroupsAction
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.ForcedABTestUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class LoomitMainMenuViewModel(
    private val getABTestsWithForcedGroupsAction: GetABTestWithForcedGroupsAction,
    private val resetABTestGroupAction: ResetABTestGroup,
    private val coroutineScope: CoroutineScope = CoroutineScope(DispatcherProvider().mainDispatcher.value)
) : LoomitMainMenuContract {
    private val forcedAbTestState = MutableStateFlow<ForcedABTestUI?>(null)
    override val forcedAbTest: Flow<ForcedABTestUI?> = forcedAbTestState

    private val loadingState = MutableStateFlow(false)
    override val isLoading: Flow<Boolean> = loadingState

    private suspend fun loadForcedABTest() {
        loadingState.value = true
        try {
            // A null result is stored too, which clears a forced test shown earlier.
            forcedAbTestState.value = getABTestsWithForcedGroupsAction.execute()
        } finally {
            loadingState.value = false
        }
    }

    override fun onResume() {
        coroutineScope.launch { loadForcedABTest() }
    }

    override fun onCleared() {
        coroutineScope.cancel()
    }

    override suspend fun resetABTest(abTestId: Int) {
        resetABTestGroupAction.execute(abTestId)
        // The reload runs in the caller's coroutine rather than the owned scope, so cancelling in
        // onCleared does not stop it.
        loadForcedABTest()
    }
}
