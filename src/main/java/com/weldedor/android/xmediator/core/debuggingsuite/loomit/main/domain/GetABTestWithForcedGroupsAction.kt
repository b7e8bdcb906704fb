/*
 * Finds the forced A/B test group and turns it into a UI model. After a 500 ms wait it reads the
 * forced-group map and takes its first entry. It loads that test using the entry's key as an Int
 * and returns the matching group's mediators, or null when anything is missing.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.domain

import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.ABTestService
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.ForcedABTestUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.ABTest
import kotlinx.coroutines.delay

internal class GetABTestWithForcedGroupsAction(private val abTestService: ABTestService) {

    suspend fun execute(): ForcedABTestUI? {
        delay(500)
        val forcedGroups = abTestService.getForcedGroups() ?: emptyMap()
        if (forcedGroups.isEmpty()) return null
        val forcedAbTest = forcedGroups.entries.first()

        // A key that is not numeric makes toInt throw a NumberFormatException.
        val abtestWithForcedGroup: ABTest = abTestService.getABTest(forcedAbTest.key.toInt()) ?: return null

        // Names match case-insensitively; yields null if no group of the test matches.
        return abtestWithForcedGroup.groups.firstOrNull {
            it.name.lowercase() == forcedAbTest.value.lowercase()
        }?.let { ForcedABTestUI(forcedAbTest.key.toInt(), forcedAbTest.value, it.mediators) }
    }
}
