/*
 * Holds the user's daily spin and bonus-spin reward state, filled by Gson from the annotated JSON
 * names. It is Parcelable so it can be passed between Android components.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SpinDailyReward() : Parcelable {

    @SerializedName("spinsCountAvailable")
    var spinsCountAvailable = 0

    @SerializedName("dailyRewardBonusSpinsAvailable")
    var dailyRewardBonusSpinsAvailable = true

    @SerializedName("dailyRewardBonusSpinsPriceTickets")
    var dailyRewardBonusSpinsPriceTickets = 0

    @SerializedName("nextDailyRewardStartTimestamp")
    var nextDailyRewardStartTimestamp: String = ""

    @SerializedName("nextStreakDayTimestamp")
    var nextStreakDayTimestamp: String = ""

    @SerializedName("dailyRewardBonusSpinsMethod")
    var dailyRewardBonusSpinsMethod: String = ""

    /**
     * Only one constant int is written and none of the fields. Creator reads it back and returns a
     * new instance, so every field returns at its default: 0, true or empty strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SpinDailyReward> {
        override fun createFromParcel(parcel: Parcel): SpinDailyReward {
            parcel.readInt()
            return SpinDailyReward()
        }

        override fun newArray(size: Int): Array<SpinDailyReward?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpinDailyReward> = Creator()
    }
}
