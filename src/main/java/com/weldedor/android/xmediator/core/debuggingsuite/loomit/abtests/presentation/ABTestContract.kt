package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import kotlinx.coroutines.flow.Flow

/** What the A/B test screen shows and the choices it hands on. */
interface ABTestContract {
    val abTests: Flow<List<ABTestUI>>
    val initializationStatus: Flow<InitializationStatus>

    suspend fun forceGroup(abTestId: Int, groupName: String)
    suspend fun resetABTest(abTestId: Int)
    fun onCleared()
}
