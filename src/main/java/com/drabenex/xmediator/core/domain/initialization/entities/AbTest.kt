package com.drabenex.xmediator.core.domain.initialization.entities

/**
 * One A/B test the device takes part in, as the init reply names it: its id, what it tests
 * ("placement" unless said), and the test's name and the group the device is in.
 */
data class AbTest(
    @JvmField val id: Long,
    @JvmField val type: String,
    @JvmField val name: String,
    @JvmField val group: String,
)
