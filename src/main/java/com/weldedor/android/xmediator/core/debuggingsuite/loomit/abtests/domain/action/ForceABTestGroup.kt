package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService

/** Forces a group of a test on this device (one forced group at a time: any other is dropped). */
class ForceABTestGroup(private val abTestService: ABTestService) {
    suspend fun execute(abTestId: Int, group: String) {
        abTestService.getForcedGroups()?.keys?.forEach { abTestService.unforceGroup(it.toInt()) }
        abTestService.forceGroup(abTestId, group)
    }
}
