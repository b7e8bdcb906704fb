package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetInitializationStatus(
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
) {

    /**
     * The repository's flow, with the SDK's own outcome read as the mediation's: the X3M SDK
     * mediates alone in this build, so its start's success or failure is the report's.
     */
    fun execute(): Flow<InitializationStatus> {
        return debuggingSuiteRepository.getInitializationStatus().map {
            when (it) {
                InitializationStatus.SdkSucceeded -> InitializationStatus.Succeeded
                InitializationStatus.SdkFailed -> InitializationStatus.Failed
                else -> it
            }
        }
    }

}
