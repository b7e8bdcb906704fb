/*
 * Declares suspend storage for exit reports: saving one report, and a removal step that takes
 * optional reason codes plus known reports.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.appexit.domain.repository

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport

internal interface ApplicationExitRepository {
    suspend fun saveExitInfo(exitInfo: ErrorReport)

    suspend fun removeExitReasons(
        reasons: Set<Int>?,
        knownReasons: List<ErrorReport>
    ): List<ErrorReport>
}
