package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import kotlinx.coroutines.flow.Flow

internal class GetInitializationStatus(
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
) {

    /**
     * Returns the repository flow unchanged, with no mapping or filtering.
     */
    fun execute(): Flow<InitializationStatus> {
        return debuggingSuiteRepository.getInitializationStatus()
    }

}
