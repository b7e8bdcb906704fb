package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService

/** Drops the group forced for a test, so the device goes back to the server's group. */
class ResetABTestGroup(private val abTestService: ABTestService) {
    suspend fun execute(abTestId: Int) {
        abTestService.unforceGroup(abTestId)
    }
}
