/*
 * Holds one release record and parcels it by hand. writeToParcel and the private Parcel
 * constructor must list the fields in the same order and with matching types. If they differ, each
 * later read takes its value from the wrong field.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class Release : Parcelable, Serializable {
    var id: Int = 0
    var gameId: Int = 0
    var version: Int = 0
    var created: String? = null
    var releaseNumber: Int = 0
    var changelog: String? = null
    var downloads: Int = 0
    var url: String? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ints go through writeInt and nullable strings through writeString, which keeps a null string
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(gameId)
        dest.writeInt(version)
        dest.writeString(created)
        dest.writeInt(releaseNumber)
        dest.writeString(changelog)
        dest.writeInt(downloads)
        dest.writeString(url)
    }

    private constructor(parcel: Parcel) {
        id = parcel.readInt()
        gameId = parcel.readInt()
        version = parcel.readInt()
        created = parcel.readString()
        releaseNumber = parcel.readInt()
        changelog = parcel.readString()
        downloads = parcel.readInt()
        url = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Release> = object : Parcelable.Creator<Release> {
            override fun createFromParcel(source: Parcel): Release {
                return Release(source)
            }

            override fun newArray(size: Int): Array<Release?> {
                return arrayOfNulls(size)
            }
        }
    }
}
