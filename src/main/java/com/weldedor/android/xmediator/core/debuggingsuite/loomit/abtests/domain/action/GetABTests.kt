package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.action

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABGroupUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation.ABTestUI

/**
 * The tests as the suite lists them: the server's group, the group in force now (the forced one
 * while one is forced) and each group, marked when it is the forced one.
 */
class GetABTests(private val abTestService: ABTestService) {
    suspend fun execute(): List<ABTestUI> {
        val defaults = abTestService.getDefaultGroups().orEmpty()
        val forced = abTestService.getForcedGroups().orEmpty()
        return abTestService.getList().map { abTest ->
            val key = abTest.id.toString()
            val defaultGroup = defaults[key].orEmpty()
            val forcedGroup = forced[key]
            ABTestUI(
                id = abTest.id,
                name = abTest.name,
                defaultUserGroup = defaultGroup,
                userGroup = forcedGroup ?: defaultGroup,
                groups = abTest.groups.map { group ->
                    ABGroupUI(group.name, group.percent, group.name.equals(forcedGroup, ignoreCase = true), group.mediators)
                },
            )
        }
    }
}
