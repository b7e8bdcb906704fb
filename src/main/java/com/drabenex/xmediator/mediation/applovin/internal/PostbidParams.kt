/*
 * Immutable holder for an ad unit id, an optional ad space and APS slot id, and two autorefresh
 * flags.
 */
package com.drabenex.xmediator.mediation.applovin.internal

data class PostbidParams(
    val adUnitId: String,
    val adSpace: String?,
    val apsSlotId: String?,
    val maxEnableAutorefresh: Boolean,
    val fixAutoRefresh: Boolean
)
