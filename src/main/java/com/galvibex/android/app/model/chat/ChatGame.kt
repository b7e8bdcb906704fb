/*
 * Holds a game summary for chat, filled by Gson or copied from a NewGame, and writes it to a
 * Parcel as seven values, ints as ints and the nullable strings as strings. Creator reads them in
 * the same order, so a new field must go in at the same position in both writeToParcel and
 * createFromParcel. A null string comes back as null.
 */
package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.NewGame
import com.google.gson.annotations.SerializedName

class ChatGame(
        @SerializedName("id") var id: Int,
        @SerializedName("gamePlays") var gamePlays: Int = 0,
        @SerializedName("releaseNumber") var releaseNumber: Int = 0,
        @SerializedName("name") var name: String? = null,
        @SerializedName("imageUrl") var imageUrl: String? = null,
        @SerializedName("releaseUrl") var releaseUrl: String? = null,
        @SerializedName("gamepadId") var gamepadId: Int = 0) : Parcelable {

    /**
     * Takes the release number from game.release, which throws if release is null; image and url
     * fill imageUrl and releaseUrl.
     */
    constructor(game: NewGame) : this(game.id, game.gamePlays, game.release!!.number, game.name,game.image, game.url, game.gamepadId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(gamePlays)
        parcel.writeInt(releaseNumber)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(releaseUrl)
        parcel.writeInt(gamepadId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatGame> = Creator()
    }

    class Creator : Parcelable.Creator<ChatGame> {
        override fun createFromParcel(parcel: Parcel): ChatGame {
            return ChatGame(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ChatGame?> {
            return arrayOfNulls(size)
        }
    }
}
