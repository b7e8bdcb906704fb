package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.repository

import com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.model.XMediatorApplicationExitInfo
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport

internal interface ApplicationExitRepository {
    suspend fun saveExitInfo(exitInfo: ErrorReport)

    /**
     * unreported can be null, so implementations must handle a missing set.
     */
    suspend fun removeExitReasons(
        unreported: Set<String>?,
        exits: List<XMediatorApplicationExitInfo>
    )
}
