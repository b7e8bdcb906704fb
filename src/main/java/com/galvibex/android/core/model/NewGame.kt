/*
 * Describes a game with fields Gson fills from JSON plus four properties that carry no
 * SerializedName: a search time, two flags and a download progress. writeToParcel writes a fixed
 * sequence of ints, strings, the release Parcelable, a long and three flag bytes. The Parcel
 * constructor reads that same sequence back, so any change to one list must be made to the other
 * in the same position. getCompletedMiniMissionsCount counts achieved entries in
 * currentMiniMissions.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NewGame() : Parcelable, Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("gamepadId")
    var gamepadId: Int = 0

    @SerializedName("image")
    var image: String? = null

    @SerializedName("gamePlays")
    var gamePlays: Int = 0

    @SerializedName("socialsImage")
    var socialsImage: String? = null
    @SerializedName("release")
    var release: NewRelease? = null

    @SerializedName("currentMiniMissions")
    var currentMiniMissions: MiniMissions? = null
    @SerializedName("myScore")
    var myScore: Int = 0

    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("hasInGameRewards")
    var hasInGameRewards: Boolean = false

    // non api fields
    var searchedTime: Long = 0
    /**
     * These have no SerializedName; Gson still matches by property name, so they are filled only
     * when the JSON happens to use the same keys.
     */
    var isRandomPlaceholder: Boolean = false
    var justFinishedMiniMission: Boolean = false
    var downloadProgress: Int = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        code = parcel.readString()
        gamepadId = parcel.readInt()
        image = parcel.readString()
        gamePlays = parcel.readInt()
        socialsImage = parcel.readString()
        // Release is read in the same position it is written, after socialsImage and before
        // myScore; a null release round trips as null.
        release = parcel.readParcelable(NewRelease::class.java.classLoader)
        myScore = parcel.readInt()
        tag = parcel.readString()
        searchedTime = parcel.readLong()
        isRandomPlaceholder = parcel.readByte() != 0.toByte()
        justFinishedMiniMission = parcel.readByte() != 0.toByte()
        // hasInGameRewards comes after the two other flag bytes in the stream, not beside the
        // other JSON fields, matching writeToParcel.
        hasInGameRewards = parcel.readByte() != 0.toByte()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeInt(gamepadId)
        parcel.writeString(image)
        parcel.writeInt(gamePlays)
        parcel.writeString(socialsImage)
        parcel.writeParcelable(release, flags)
        parcel.writeInt(myScore)
        parcel.writeString(tag)
        parcel.writeLong(searchedTime)
        parcel.writeByte(if (isRandomPlaceholder) 1 else 0)
        parcel.writeByte(if (justFinishedMiniMission) 1 else 0)
        parcel.writeByte(if (hasInGameRewards) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NewGame> {
        override fun createFromParcel(parcel: Parcel) = NewGame(parcel)

        override fun newArray(size: Int) = arrayOfNulls<NewGame>(size)
    }

    /**
     * Returns 0 when currentMiniMissions is null and, for example, 2 when two of five missions are
     * achieved; a MiniMissions whose lateinit list was never set throws here instead.
     */
    fun getCompletedMiniMissionsCount(): Int {
        var miniMissionsCount = 0

        currentMiniMissions?.miniMissions?.let {
            miniMissionsCount = it.count { x -> x.achieved }
        }

        return miniMissionsCount
    }
}
