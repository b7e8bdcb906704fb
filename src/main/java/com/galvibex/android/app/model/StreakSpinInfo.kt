/*
 * Holds the available spin counts and the current streak day, filled by Gson. It travels as
 * Parcelable with only a marker int written.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StreakSpinInfo : Parcelable {

    @SerializedName("spinsCountAvailable")
    var spinsCountAvailable: Int = 0

    @SerializedName("streakDay")
    var streakDay: Int = 0

    @SerializedName("wheelOfCashSpinsCountAvailable")
    var wheelOfCashSpinsCountAvailable: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StreakSpinInfo> = Creator()
    }

    class Creator : Parcelable.Creator<StreakSpinInfo> {
        override fun newArray(size: Int): Array<StreakSpinInfo?> = arrayOfNulls(size)

        /**
         * Reads back the marker int and returns an instance with every count at 0, whatever values
         * the sender held.
         */
        override fun createFromParcel(source: Parcel): StreakSpinInfo {
            source.readInt()
            return StreakSpinInfo()
        }
    }

}
