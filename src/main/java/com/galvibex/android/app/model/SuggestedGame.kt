/*
 * Holds one suggested game as Gson reads it from JSON by the SerializedName keys, plus the string
 * values its algorithm and socialType fields are compared against. Parcelling writes only a marker
 * int, so an instance passed through a Parcel comes back default-constructed: gameId 0, id 0,
 * empty socialConnections and a new NewGame.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class SuggestedGame : Parcelable {
    constructor()

    @SerializedName("gameId")
    var gameId: Int? = 0
    /**
     * With no SerializedName, Gson matches this field by its own name, "id".
     */
    var id = 0
    @SerializedName("algorithm")
    var algorithm: String? = null
    @SerializedName("socialConnections")
    var socialConnections: ArrayList<NewProfile> = ArrayList()
    @SerializedName("socialType")
    var socialType: String? = null
    @SerializedName("socialCount")
    var socialCount: Int = 0
    @SerializedName("game")
    @JvmField
    var game: NewGame = NewGame()

    /**
     * Only the marker 1 goes into the parcel; none of the fields are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The setters are private, so outside this class these act as read-only constants.
         */
        var ALGORITHM_TRENDING = "trending"
            private set
        var ALGORITHM_RECENTLY_PLAYED = "recently_played"
            private set
        var ALGORITHM_USED_TO_LIKE = "used_to_like"
            private set
        var ALGORITHM_RETENTION = "retention"
            private set
        var ALGORITHM_NEVER_PLAYING = "never_played"
            private set
        var ALGORITHM_LUKAS_NEW_UPDATED = "editor_new_updated"
            private set
        var ALGORITHM_RANDOM = "random"
            private set

        var SOCIAL_TYPE_EASY_TO_BEAT = "easy_to_beat"
            private set
        var SOCIAL_TYPE_RECENTLY_BEATEN = "recently_beaten"
            private set
        var SOCIAL_TYPE_FRIENDS_PLAYING = "friends_playing"
            private set

        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedGame> {
            // A non-zero marker yields a fresh instance with default fields, and zero yields null.
            override fun createFromParcel(parcel: Parcel): SuggestedGame? {
                return if (parcel.readInt() != 0) {
                    SuggestedGame()
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<SuggestedGame?> {
                return arrayOfNulls(size)
            }
        }
    }
}
