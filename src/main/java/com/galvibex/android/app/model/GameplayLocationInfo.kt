/*
 * Holds one latitude and longitude pair. Gson reads it from JSON, and it travels as a Parcelable
 * of exactly two doubles. Outside code can set the values only through the two-argument
 * constructor, or by unparcelling and Gson.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GameplayLocationInfo() : Parcelable, Serializable {
    @SerializedName("latitude")
    var latitude: Double = .0
        /**
         * The setter is private, so once built, the coordinate can't be changed from outside.
         */
        private set

    @SerializedName("longitude")
    var longitude: Double = .0
        private set

    /**
     * Builds a point directly. The no-argument constructor, used by Gson, leaves both values at
     * 0.0.
     */
    constructor(latitude: Double, longitude: Double) : this() {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Reads latitude, then longitude, matching the write order in writeToParcel.
     */
    protected constructor(`in`: Parcel) : this() {
        latitude = `in`.readDouble()
        longitude = `in`.readDouble()
    }

    /**
     * Two doubles in a fixed order. A field added here must also be read in the parcel constructor
     * at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameplayLocationInfo> {
        override fun createFromParcel(parcel: Parcel): GameplayLocationInfo {
            return GameplayLocationInfo(parcel)
        }

        override fun newArray(size: Int): Array<GameplayLocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
