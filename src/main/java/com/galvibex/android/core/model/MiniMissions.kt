/*
 * Wraps the mission list and a reset timestamp, both lateinit and set by Gson, and derives the
 * next unachieved mission and the number left. Its Parcel form holds only a marker int.
 */
package com.galvibex.android.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MiniMissions() : Parcelable, Serializable {
    @SerializedName("miniMissions")
    lateinit var miniMissions: ArrayList<MiniMission>
    @SerializedName("nextResetTimestamp")
    lateinit var nextResetTimestamp: String

    val nextMiniMission: MiniMission?
        get() {
            try {
                // first throws when no mission is unachieved, and reading the lateinit list before
                // it is set also throws; both cases are caught and give null.
                return miniMissions.first { !it.achieved }
            } catch (e: Exception) {
                return null
            }
        }

    val unachievedMiniMissionsCount: Int
        get() {
            // There is no catch here, so this throws if miniMissions was never set; with three
            // missions and one achieved it returns 2.
            return miniMissions.filter { !it.achieved }.size
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniMissions> = object : Parcelable.Creator<MiniMissions> {
            override fun createFromParcel(parcel: Parcel): MiniMissions {
                parcel.readInt()
                return MiniMissions()
            }

            override fun newArray(size: Int) = arrayOfNulls<MiniMissions>(size)
        }
    }
}
