/*
 * Presenter surface for the main menu: flows for the forced test and a loading flag, lifecycle
 * hooks, and a suspending reset.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.ForcedABTestUI
import kotlinx.coroutines.flow.Flow

interface LoomitMainMenuContract {
    suspend fun resetABTest(abTestId: Int)
    val forcedAbTest: Flow<ForcedABTestUI?>
    val isLoading: Flow<Boolean>

    fun onResume()
    fun onCleared()
}
