/*
 * Inert version of the menu contract: each flow emits one fixed value (no forced test, not
 * loading) and then completes, and every call does nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.ForcedABTestUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LoomitMainMenuNotInitialized : LoomitMainMenuContract {
    /**
     * Built once, so every read of the property returns the same cold flow, which gives each
     * collector null and then completes.
     */
    private val forcedAbTestFlow = flowOf<ForcedABTestUI?>(null)
    private val loadingFlow = flowOf(false)

    override val forcedAbTest: Flow<ForcedABTestUI?>
        get() = forcedAbTestFlow

    override val isLoading: Flow<Boolean>
        get() = loadingFlow

    override fun onResume() {
        //no-op
    }

    override fun onCleared() {
        //no-op
    }

    override suspend fun resetABTest(abTestId: Int) {
        //no-op
    }
}
