package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.presentation

/**
 * One A/B test as the suite lists it: the group the server put the user in ([defaultUserGroup]),
 * the group the user is in now ([userGroup], the forced one while a group is forced) and the
 * test's groups. [expanded] is the row's open state, kept while the list is shown.
 */
data class ABTestUI(
    val id: Int,
    val name: String,
    val defaultUserGroup: String,
    val userGroup: String,
    val groups: List<ABGroupUI>,
    var expanded: Boolean = false,
) {
    fun hasForcedGroup(): Boolean = groups.any { it.isForced }
}
