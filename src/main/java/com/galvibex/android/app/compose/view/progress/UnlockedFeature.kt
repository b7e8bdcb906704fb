/*
 * Data for one feature tile on the progress screen: its type, whether it was just unlocked,
 * optional prize and goal text, current and original progress, optional icons and a click action.
 * getIconRes picks the tile image from the type.
 */
package com.galvibex.android.app.compose.view.progress

import androidx.annotation.DrawableRes
import com.galvibex.android.app.R

data class UnlockedFeature(
    val type: UnlockedFeatureType,
    val justUnlocked: Boolean,
    val prizeAmount: String?,
    val goalAmount: String?,
    val progress: Float,
    val originalProgress: Float,
    val topIconRes: Any?,
    val bottomIconRes: Any?,
    val onClick: () -> Unit) {

    /**
     * Shortcut for a just-unlocked entry with no amounts, zero progress and no icons.
     */
    constructor(type: UnlockedFeatureType, onClick: () -> Unit)
            : this(type, true, null, null, 0.0f, 0.0f, null, null, onClick)

    @DrawableRes
    fun getIconRes(): Int = when (type) {
        UnlockedFeatureType.WHEEL_OF_FORTUNE -> R.drawable.img_wof
        UnlockedFeatureType.LOTTO -> R.drawable.img_lotto_game
        UnlockedFeatureType.PIGGY_BANK -> R.drawable.img_piggy_bank_signpost
        UnlockedFeatureType.DRAW -> R.drawable.img_lucky_draw
        UnlockedFeatureType.DAILY_REWARD -> R.drawable.img_daily_gift
        UnlockedFeatureType.MINING -> R.drawable.img_mining_signpost
        UnlockedFeatureType.LEADERBOARD -> R.drawable.img_leaderboard
        UnlockedFeatureType.RAFFLE -> R.drawable.img_raffle
        UnlockedFeatureType.INVITE -> R.drawable.img_referral_signpost
        UnlockedFeatureType.WITHDRAW -> R.drawable.tab_withdraw_new
        UnlockedFeatureType.TASKS -> R.drawable.img_tasks
    }

}
