/*
 * One currency's reward figures in micro-token units, with earned amount and progress derived from
 * the daily limit and the remaining amount.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DailyMissionRewardItem(
    @SerializedName("currency")
    val currency: Token?,
    @SerializedName("dailyLimitMicroToken")
    val dailyLimitMicroToken: Long = 0,
    @SerializedName("rewardPerMissionMicroToken")
    val rewardPerMissionMicroToken: Long = 0,
    @SerializedName("remainingMicroToken")
    val remainingMicroToken: Long = 0,
) : Parcelable {

    /**
     * For example, 1000 minus 600 remaining gives 400. It is not clamped.
     */
    val earnedMicroToken: Long
        get() = dailyLimitMicroToken - remainingMicroToken

    /**
     * A limit of zero or less returns 0 instead of dividing. Otherwise, for example, 400 / 1000
     * gives 0.4.
     */
    val progress: Float
        get() = if (dailyLimitMicroToken <= 0L) 0f else earnedMicroToken.toFloat() / dailyLimitMicroToken.toFloat()
}
