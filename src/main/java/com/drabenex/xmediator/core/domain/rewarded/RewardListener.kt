package com.drabenex.xmediator.core.domain.rewarded

/**
 * Told when the user has earned the reward of a rewarded ad.
 */
fun interface RewardListener {
    fun onEarnReward()
}
