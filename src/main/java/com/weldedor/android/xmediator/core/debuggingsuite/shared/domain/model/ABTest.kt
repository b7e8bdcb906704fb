package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model

/**
 * An A/B test the debugging suite lists: its id and name as the init answer names them, and its
 * groups.
 */
data class ABTest(
    val id: Int,
    val name: String,
    val groups: List<ABTestGroup>,
)

/** One group of an A/B test: its letter, its share of users and the mediators it uses. */
data class ABTestGroup(
    val name: String,
    val percent: Int,
    val mediators: List<MediatorIcon>,
)
