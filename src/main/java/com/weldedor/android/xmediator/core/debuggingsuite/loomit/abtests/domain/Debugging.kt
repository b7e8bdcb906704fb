package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain

/**
 * Data object for the debugged AB tests and the exclude eps debug property.
 */
data class Debugging(
    val excludeEps: Boolean = false,
    val targetedABs: List<TargetAB>,
)
