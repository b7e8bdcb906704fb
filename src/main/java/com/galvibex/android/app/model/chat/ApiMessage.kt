/*
 * Carries one chat message, filled by Gson from the JSON keys on its constructor properties and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must stay
 * in step field by field, in the order id, groupId, type, createdTime, user, game,
 * authorHighscore, text. Each nullable Int or nested object is preceded by a flag int, 1 when
 * present and 0 when null, while Strings are written directly with writeString.
 */
package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ApiMessage(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("groupId") var groupId: Int? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("createdTime") var createdTime: String? = null,
    @SerializedName("user") var user: ChatUser? = null,
    @SerializedName("game") var game: ChatGame? = null,
    @SerializedName("authorHighscore") var authorHighscore: Int? = null,
    @SerializedName("text") var text: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // For id 42 this writes 1 then 42, and for null it writes only 0, so the reader must
            // check the flag before reading a value.
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            groupId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(type)
            writeString(createdTime)

            user?.let {
                writeInt(1)
                // The nested user writes its own fields inline right after the flag, and
                // ChatUser.CREATOR reads them back from that same position.
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)

            game?.let {
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)

            authorHighscore?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(text)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiMessage> {
        override fun createFromParcel(parcel: Parcel): ApiMessage {
            // Kotlin evaluates these arguments left to right, so the reads consume the parcel in
            // exactly the order writeToParcel produced it.
            return ApiMessage(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) ChatUser.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) ChatGame.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiMessage?> {
            return arrayOfNulls(size)
        }
    }

}
