/*
 * Holds a game genre, including its games under "game_details", which Gson maps from JSON, and
 * passes it between screens as a Parcelable. Parcelling writes a leading int and then the scalar
 * fields. The nested Creator reads them back in the same order and leaves games unset.
 */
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
     * Writes a marker int, then every field but games, which a parcelled Genre does not carry.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(translateKey)
        dest.writeString(description)
        dest.writeString(iconUrl)
        dest.writeString(imageUrl)
        dest.writeString(imageCoverUrl)
        dest.writeInt(rank)
        dest.writeInt(totalGamesCount)
    }

    constructor()

    class Creator : Parcelable.Creator<Genre> {
        // Discards the marker and reads the fields in the order written. Reading games from it
        // throws, since the lateinit list is never assigned.
        override fun createFromParcel(parcel: Parcel): Genre {
            // The marker's value is never checked, so any int in that position is accepted.
            parcel.readInt()
            // These reads must follow writeToParcel's order exactly, or each later value lands in
            // the wrong field.
            return Genre().apply {
                id = parcel.readInt()
                name = parcel.readString()
                translateKey = parcel.readString()
                description = parcel.readString()
                iconUrl = parcel.readString()
                imageUrl = parcel.readString()
                imageCoverUrl = parcel.readString()
                rank = parcel.readInt()
                totalGamesCount = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = Creator()
    }
}
