/*
 * Kinds of unlockable feature; each one maps to a tile image in UnlockedFeature.
 */
package com.galvibex.android.app.compose.view.progress

enum class UnlockedFeatureType {
    WHEEL_OF_FORTUNE, LOTTO, PIGGY_BANK, DRAW, DAILY_REWARD, MINING, LEADERBOARD, RAFFLE, INVITE, WITHDRAW, TASKS
}
