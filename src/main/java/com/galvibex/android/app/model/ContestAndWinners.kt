/*
 * Holds a contest with its primary and secondary winner lists, filled by Gson under the serialized
 * names and passed around as Parcelable or Serializable.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContestAndWinners : Parcelable, Serializable {
    @SerializedName("contest")
    lateinit var contest: Contest

    @SerializedName("winners")
    var winners: ArrayList<Winner> = ArrayList()

    @SerializedName("secondaryWinners")
    var secondaryWinners: ArrayList<Winner> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<ContestAndWinners> {
        override fun newArray(size: Int): Array<ContestAndWinners?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): ContestAndWinners {
            // Consumes the one int that writeToParcel wrote. The returned instance has empty
            // winner lists and an uninitialized contest, so reading contest on it throws.
            source.readInt()
            return ContestAndWinners()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContestAndWinners> = Creator()
    }
}
