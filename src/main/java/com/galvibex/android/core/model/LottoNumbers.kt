/*
 * Holds a list of ints and a bonus int that Gson fills from the JSON keys numbers and bonusNumber,
 * and that Java serialization can also carry.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LottoNumbers : Parcelable, Serializable {
    @SerializedName("numbers")
    var numbers = ArrayList<Int>()

    @SerializedName("bonusNumber")
    var bonusNumber: Int = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only this marker int goes into the parcel; createFromParcel reads it back and builds a
        // new instance with an empty list and bonusNumber 0.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LottoNumbers> = object : Parcelable.Creator<LottoNumbers> {
            override fun createFromParcel(parcel: Parcel): LottoNumbers {
                parcel.readInt()
                return LottoNumbers()
            }

            override fun newArray(size: Int) = arrayOfNulls<LottoNumbers>(size)
        }
    }
}
