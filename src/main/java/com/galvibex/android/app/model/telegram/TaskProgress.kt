/*
 * Carries a user's progress counters for a task, filled by Gson from the named JSON keys and
 * passable as Parcelable or Serializable. Every counter is nullable, so a key that is absent stays
 * null.
 */
package com.galvibex.android.app.model.telegram

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/*
This class represents a progress of a task by a user.
 */
@Parcelize
class TaskProgress(
    @SerializedName("playedNumberOfGameplays")
    var playedNumberOfGameplays: Int?,
    @SerializedName("joinedChats")
    var joinedChats: Int?,
    @SerializedName("amountMicroToken")
    var amountMicroToken: Long?,
    @SerializedName("invitedFriends")
    var invitedFriends: Int?
) : Parcelable, Serializable {
    companion object {
        /**
         * Every counter is null here, and each read builds a new instance, so changes to one
         * sample never reach another.
         */
        val testInstance: TaskProgress
            get() = TaskProgress(
                playedNumberOfGameplays = null,
                joinedChats = null,
                amountMicroToken = null,
                invitedFriends = null
            )
    }
}
