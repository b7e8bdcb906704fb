/*
 * Holds one currency's daily mission reward figures read from JSON and derives how much has been
 * earned and what fraction of the daily limit that is.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import com.galvibex.android.core.model.Token

@Parcelize
data class DailyMissionRewardItem(
        @SerializedName("currency") val currency: Token?,
        @SerializedName("dailyLimitMicroToken") val dailyLimitMicroToken: Long = 0,
        @SerializedName("rewardPerMissionMicroToken") val rewardPerMissionMicroToken: Long = 0,
        @SerializedName("remainingMicroToken") val remainingMicroToken: Long = 0
) : Parcelable {

    val earnedMicroToken get() = dailyLimitMicroToken - remainingMicroToken
    /**
     * The guard avoids dividing by zero. With a limit of 1000 and 250 remaining, earned is 750 and
     * progress is 0.75.
     */
    val progress get() = if (dailyLimitMicroToken <= 0) 0f else earnedMicroToken.toFloat() / dailyLimitMicroToken

}
