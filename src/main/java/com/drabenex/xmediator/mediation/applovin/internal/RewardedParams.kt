/*
 * Wraps the rewarded ad source that ApplovinRewardedAdapter2 reads once when it is constructed.
 */
package com.drabenex.xmediator.mediation.applovin.internal

internal data class RewardedParams(
    internal val rewarded: RewardedAdSource
)
