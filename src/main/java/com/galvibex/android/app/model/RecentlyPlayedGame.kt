/*
 * A game the user played recently, with its score and played time.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class RecentlyPlayedGame : Parcelable {
    /**
     * Reading game before it is set throws UninitializedPropertyAccessException.
     */
    @SerializedName("game") lateinit var game: NewGame
    @SerializedName("score") var score: Int = 0
    @SerializedName("playedTime") var playedTime: String = ""
}
