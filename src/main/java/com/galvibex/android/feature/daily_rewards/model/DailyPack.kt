/*
 * Pairs a daily pack's nullable chest URL with its locked flag.
 */
package com.galvibex.android.feature.daily_rewards.model

data class DailyPack(
    val chestUrl: String?,
    val isLocked: Boolean
)
