/*
 * Implements the report contract for an SDK that is not initialized. Here networkInfo emits
 * SdkNotInitialized once and then completes, shareInfo completes without emitting, and both
 * callbacks do nothing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.x3m.report.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.NetworkInfo
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.domain.ShareInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

class X3MIntegrationReportNotInitialized : IntegrationReportContract {
    override val networkInfo: Flow<NetworkInfo> = flowOf(NetworkInfo.SdkNotInitialized)
    override val shareInfo: Flow<ShareInfo> = emptyFlow()

    override fun onShareClicked() {
        // Not supported
    }

    override fun onCleared() {
        // Not supported
    }
}
