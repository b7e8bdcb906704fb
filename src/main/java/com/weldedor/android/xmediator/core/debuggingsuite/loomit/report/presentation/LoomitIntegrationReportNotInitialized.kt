/*
 * Implements the report contract with no data. The mediation and share flows complete without
 * emitting, the status flow emits SdkNotInitialized once and completes, the lookup returns null
 * and both callbacks do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.ShareInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

class LoomitIntegrationReportNotInitialized : LoomitIntegrationReportContract {
    /**
     * A collector of emptyFlow finishes at once and never receives a list.
     */
    override val mediationInfo: Flow<List<MediationInfoUI>> = emptyFlow()
    override val shareInfo: Flow<ShareInfo> = emptyFlow()
    override val initializationStatus: Flow<InitializationStatus> =
        flowOf(
            InitializationStatus.SdkNotInitialized,
        )

    override fun getMediationInfo(mediationName: String): MediationInfoUI? = null

    override fun onCleared() { }
    override fun onShareClicked() { }
}
