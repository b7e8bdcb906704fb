/*
 * Declares what the integration report presentation exposes: flows of mediation info,
 * initialization status and share info, a lookup of one mediation by name, and clear and share
 * callbacks.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.ShareInfo
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.InitializationStatus
import kotlinx.coroutines.flow.Flow

interface LoomitIntegrationReportContract {
    val mediationInfo: Flow<List<MediationInfoUI>>
    val initializationStatus: Flow<InitializationStatus>
    fun getMediationInfo(mediationName: String): MediationInfoUI?
    val shareInfo: Flow<ShareInfo>

    fun onCleared()
    fun onShareClicked()
}
