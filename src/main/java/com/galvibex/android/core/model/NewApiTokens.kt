/*
 * Immutable pair of authentication and refresh token strings, read by Gson and passed through a
 * Parcel as two strings.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewApiTokens(
        @SerializedName("authenticate")
        val authenticate: String?,
        @SerializedName("refresh")
        val refresh: String?) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authenticate)
        parcel.writeString(refresh)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewApiTokens> {
        override fun createFromParcel(parcel: Parcel): NewApiTokens {
            // Kotlin evaluates arguments left to right, so authenticate is read first, matching
            // the write order; a null written by writeString reads back as null.
            return NewApiTokens(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NewApiTokens?> {
            return arrayOfNulls(size)
        }
    }
}
