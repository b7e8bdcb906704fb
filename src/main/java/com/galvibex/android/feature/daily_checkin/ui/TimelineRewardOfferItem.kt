package com.galvibex.android.feature.daily_checkin.ui

import com.galvibex.android.core.model.ShopItemContent

/**
 * One day of the check-in timeline: its number, what it gives (the premium reward to pass
 * holders) and whether it is claimed, today's or still to come.
 */
data class TimelineRewardOfferItem(
    val day: Int,
    val reward: ShopItemContent,
    val premiumReward: ShopItemContent,
    val state: State,
) {
    enum class State { CLAIMED, TODAY, UPCOMING }
}
