/*
 * Holds one day's mission reward state: a reset timestamp string plus a list of per-currency
 * reward items. Gson fills it from the JSON keys, and Parcelable lets it be passed between Android
 * components.
 */
package com.galvibex.android.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DailyMissionReward(
    @SerializedName("resetTimestamp")
    val resetTimestamp: String = "",
    @SerializedName("rewards")
    val rewards: ArrayList<DailyMissionRewardItem> = arrayListOf(),
) : Parcelable {

    /**
     * An empty rewards list also returns true, because all() holds when there are no items.
     */
    fun allAchieved(): Boolean = rewards.all { it.remainingMicroToken == 0L }

    /**
     * Null when the rewards list is empty.
     */
    val firstReward: DailyMissionRewardItem?
        get() = rewards.firstOrNull()

    companion object {
        // 600 of 1000 remains, so allAchieved() is false and the item's progress is 0.4.
        fun getTestInstance(): DailyMissionReward {
            return DailyMissionReward(
                resetTimestamp = "",
                rewards = arrayListOf(
                    DailyMissionRewardItem(
                        currency = Token.getTestInstance(),
                        dailyLimitMicroToken = 1000L,
                        rewardPerMissionMicroToken = 400L,
                        remainingMicroToken = 600L,
                    )
                )
            )
        }
    }
}
