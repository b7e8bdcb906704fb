/*
 * Models the reply to a request for all genres with their games. Gson fills result with a
 * GenresPayload whose genres list holds one GenreResult per genre, each pairing a Genre with its
 * NewGame list. A GenreResult crosses a Parcel as a JSON string written after an int marker.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcel
import android.os.Parcelable

import com.galvibex.android.app.model.Genre
import com.galvibex.android.app.model.NewGame
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GetAllGenresWithGamesRpcResponse : BaseRpcResponse() {
    @SerializedName("result") val result: GenresPayload? = null

    class GenresPayload {
        /**
         * This is lateinit, so reading genres before Gson has set it throws
         * UninitializedPropertyAccessException, for example when the reply has no genres key.
         */
        @SerializedName("genres") lateinit var genres: ArrayList<GenreResult>
    }

    class GenreResult() : Parcelable {
        @SerializedName("genre") lateinit var genre : Genre
        @SerializedName("games") lateinit var games: ArrayList<NewGame>

        constructor(genre: Genre, games: ArrayList<NewGame>):this(){
            this.genre = genre
            this.games = games
        }

        companion object CREATOR : Parcelable.Creator<GenreResult> {
            override fun createFromParcel(parcel: Parcel): GenreResult? {
                // Reads the marker first and then the JSON, in the same order writeToParcel wrote
                // them. A zero marker returns null without reading the string.
                return if (parcel.readInt() != 0) Gson().fromJson(parcel.readString(), GenreResult::class.java) else null
            }

            override fun newArray(size: Int): Array<GenreResult?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A non-zero marker is written followed by the entry as JSON, and createFromParcel
         * reads both back, so genre and games cross a parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
            parcel.writeString(Gson().toJson(this))
        }

    }
}
