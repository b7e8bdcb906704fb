package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0) class Genre : Parcelable, Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("translateKey")
    var translateKey: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("imageCoverUrl")
    var imageCoverUrl: String? = null

    @SerializedName("game_details")
    lateinit var games: List<Game>

    @SerializedName("rank")
    var rank = 0

    @SerializedName("totalGamesCount")
    var totalGamesCount = 0
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only a marker int, so every field is dropped when a Genre crosses a parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Needed because the class declares no primary constructor.
     */
    constructor()

    class Creator : Parcelable.Creator<Genre> {
        // Discards the marker and returns a blank Genre. Reading games from it throws, since the
        // lateinit list is never assigned.
        override fun createFromParcel(parcel: Parcel): Genre {
            parcel.readInt()
            return Genre()
        }

        override fun newArray(i: Int): Array<Genre?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = Creator()
    }
}
