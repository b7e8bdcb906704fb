/*
 * Holds a player's lives state as sent by the server: lives count and cap, daily ad limits, and
 * timestamps for the next refill and for unlimited lives. haveLife combines the count, the
 * unlimited flag and the refill timestamp to decide whether play is allowed. The Parcel
 * constructor and writeToParcel carry all nine fields in one shared order.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName

class Lives() : Parcelable {
    @SerializedName("androidEnabled")
    var androidEnabled: Boolean = true

    @SerializedName("numberOfLives")
    var numberOfLives: Int = 0

    @SerializedName("maxNumberOfLives")
    var maxNumberOfLives: Int = 0

    @SerializedName("dailyAdsLimit")
    var dailyAdsLimit: Int = 0

    @SerializedName("dailyAdsWatched")
    var dailyAdsWatched: Int = 0

    @SerializedName("dailyAdsResetTimestamp")
    var dailyAdsResetTimestamp: String? = null

    @SerializedName("nextLiveAddedTimestamp")
    var nextLiveAddedTimestamp: String? = null

    @SerializedName("unlimitedLivesActive")
    var unlimitedLivesActive: Boolean = false

    @SerializedName("unlimitedLivesUntilTimestamp")
    var unlimitedLivesUntilTimestamp: String? = ""

    /**
     * Returns true unless three things hold together: the count is zero or below, a refill
     * timestamp is present, and unlimited lives are off. In that case it returns true only when
     * DateUtils.diffFromNowMillis gives a negative value for the timestamp. For example, 0 lives
     * with unlimited active gives true.
     */
    fun haveLife(): Boolean {
        return if (numberOfLives <= 0 && nextLiveAddedTimestamp != null && !unlimitedLivesActive) {
            DateUtils.diffFromNowMillis(nextLiveAddedTimestamp!!) < 0
        } else true
    }

    /**
     * A null string read back becomes "", so a null nextLiveAddedTimestamp turns into "" after a
     * round trip. haveLife then no longer skips the timestamp check.
     */
    constructor(parcel: Parcel) : this() {
        androidEnabled = parcel.readByte() != 0.toByte()
        numberOfLives = parcel.readInt()
        maxNumberOfLives = parcel.readInt()
        dailyAdsLimit = parcel.readInt()
        dailyAdsWatched = parcel.readInt()
        dailyAdsResetTimestamp = parcel.readString() ?: ""
        nextLiveAddedTimestamp = parcel.readString() ?: ""
        unlimitedLivesActive = parcel.readByte() != 0.toByte()
        unlimitedLivesUntilTimestamp = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the Parcel constructor exactly, booleans included as single bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (androidEnabled) 1 else 0)
        dest.writeInt(numberOfLives)
        dest.writeInt(maxNumberOfLives)
        dest.writeInt(dailyAdsLimit)
        dest.writeInt(dailyAdsWatched)
        dest.writeString(dailyAdsResetTimestamp)
        dest.writeString(nextLiveAddedTimestamp)
        dest.writeByte(if (unlimitedLivesActive) 1 else 0)
        dest.writeString(unlimitedLivesUntilTimestamp)
    }

    companion object CREATOR : Parcelable.Creator<Lives> {
        override fun createFromParcel(parcel: Parcel): Lives {
            return Lives(parcel)
        }

        override fun newArray(size: Int): Array<Lives?> {
            return arrayOfNulls(size)
        }
    }

}
