/*
 * Holds a reset timestamp string and the reward items, both empty by default.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DailyMissionReward(
    @SerializedName("resetTimestamp")
    val resetTimestamp: String = "",
    @SerializedName("rewards")
    val rewards: ArrayList<DailyMissionRewardItem> = ArrayList()
) : Parcelable {

    /**
     * Returns null when rewards is empty.
     */
    fun getFirstReward() = rewards.firstOrNull()

}
