package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.ABTest

/**
 * The A/B tests the suite knows and the groups on this device: the group the server placed it in
 * (default) and the one a tester forced, both keyed by the test id as text.
 */
interface ABTestRepository {
    fun list(): List<ABTest>
    fun save(abTests: List<ABTest>)
    fun getDefaultGroups(): Map<String, String>?
    fun getForcedGroups(): Map<String, String>?
    fun saveForceGroup(abTestId: Int, group: String)
    fun removeForcedGroup(abTestId: Int)
}
