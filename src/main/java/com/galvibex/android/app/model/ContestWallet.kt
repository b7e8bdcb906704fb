/*
 * Holds the contest tickets input mode read by Gson, with a hand-written Parcelable
 * implementation.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ContestWallet() : Parcelable {

    @SerializedName("ticketsInputMode")
    var ticketsInputMode: String = ""

    /**
     * Reads fields in the same order writeToParcel writes them, and the !! throws if a null string
     * comes back.
     */
    constructor(parcel: Parcel) : this() {
        ticketsInputMode = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketsInputMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContestWallet> {
        override fun createFromParcel(parcel: Parcel): ContestWallet {
            return ContestWallet(parcel)
        }

        override fun newArray(size: Int): Array<ContestWallet?> {
            return arrayOfNulls(size)
        }
    }

}
