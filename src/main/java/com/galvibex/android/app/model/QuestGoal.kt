/*
 * Describes what a quest asks for: a goal type plus a target score or survival time in seconds,
 * filled by Gson and carried between components as a Parcelable. writeToParcel and the parcel
 * constructor must keep one order, type then score then surviveSeconds, or values read back into
 * the wrong fields.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QuestGoal : Parcelable, Serializable {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("score")
    var score = 0

    @SerializedName("surviveSeconds")
    var surviveSeconds = 0

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        score = parcel.readInt()
        surviveSeconds = parcel.readInt()
    }

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(score)
        parcel.writeInt(surviveSeconds)
    }

    companion object CREATOR : Parcelable.Creator<QuestGoal> {
        override fun createFromParcel(parcel: Parcel): QuestGoal {
            return QuestGoal(parcel)
        }

        override fun newArray(size: Int): Array<QuestGoal?> {
            return arrayOfNulls(size)
        }
    }
}
