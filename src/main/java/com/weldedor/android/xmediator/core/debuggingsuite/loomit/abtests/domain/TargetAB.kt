package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain

/**
 * Data object to handle the target AB test and the forced group.
 */
data class TargetAB(
    val id: Int,
    val group: String,
)
