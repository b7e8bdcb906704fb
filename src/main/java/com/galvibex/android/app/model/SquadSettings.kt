/*
 * Holds squad reward and referral limits, filled by Gson from JSON. All five fields are carried
 * intact through the parcel form or through Java serialization.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SquadSettings() : Parcelable, Serializable {
    @SerializedName("percentageSquadTicketsReward")
    var percentageSquadTicketsReward: Int = 0
    @SerializedName("referralUsersDailyLimit")
    var referralUsersDailyLimit: Int = 0

    @SerializedName("offlineBonusRewardTickets")
    var offlineBonusRewardTickets: Int = 0

    @SerializedName("offlineBonusMaxHours")
    var offlineBonusMaxHours: Int = 0

    @SerializedName("referralMinimumGameLevelForActivation")
    var referralMinimumGameLevelForActivation: Int? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering a field, or
     * adding one on only one side, shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        percentageSquadTicketsReward = parcel.readInt()
        referralUsersDailyLimit = parcel.readInt()
        offlineBonusRewardTickets = parcel.readInt()
        offlineBonusMaxHours = parcel.readInt()
        // writeValue records a type tag, so a null level comes back as null and 5 comes back as 5.
        // The as? cast also yields null if the value read is not an Int.
        referralMinimumGameLevelForActivation = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(percentageSquadTicketsReward)
        parcel.writeInt(referralUsersDailyLimit)
        parcel.writeInt(offlineBonusRewardTickets)
        parcel.writeInt(offlineBonusMaxHours)
        parcel.writeValue(referralMinimumGameLevelForActivation)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because this companion is named CREATOR, it is exposed as the static CREATOR field that
     * Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SquadSettings> {
        override fun createFromParcel(parcel: Parcel): SquadSettings {
            return SquadSettings(parcel)
        }

        override fun newArray(size: Int): Array<SquadSettings?> {
            return arrayOfNulls(size)
        }
    }
}
