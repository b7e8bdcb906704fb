/*
 * Models a chat message that shares a game, with the author's high score, optional text and an
 * init-data flag. It shows as the game name plus the text, with the game image, and it is
 * parcelled as JSON.
 */
package com.galvibex.android.app.model.chat.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.model.chat.ChatGame
import com.galvibex.android.app.util.AppUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameMessage : BaseMessage(), Parcelable {

    init {
        messageType = BaseMessage.MessageType.GAME
    }

    @SerializedName("game")
    lateinit var game: ChatGame

    /**
     * Keeps 0 when the JSON has no authorHighscore. Because it is internal, only this module sees
     * it.
     */
    @SerializedName("authorHighscore")
    internal var authorHighscore: Int = 0

    @SerializedName("text")
    internal var text: String? = null

    @SerializedName("initDataAvailable")
    var initDataAvailable: Boolean = false

    override fun getPinnedMessageTitle(): String {
        return AppUtils.getString(R.string.text_pinned_game)
    }

    /**
     * Unlike battle messages, there is no "#" prefix. "Chess" with "gg" gives "Chess • gg", and
     * empty text gives "Chess " with a trailing space.
     */
    override fun getMessageText() = game.name + ' ' + if (TextUtils.isEmpty(text)) "" else "• $text"

    override fun getImage() = game.imageUrl

    override fun describeContents() = 0

    override fun getMessageTypeName() = "game"

    /**
     * The marker 1 is written, then the message as JSON. The read side rebuilds the message from
     * the JSON for non-zero and returns null for zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<GameMessage> {
        override fun createFromParcel(parcel: Parcel): GameMessage? {
            val marker = parcel.readInt()
            // Reads the marker first and then the JSON string, in the order writeToParcel wrote
            // them.
            return if (marker != 0) Gson().fromJson(parcel.readString(), GameMessage::class.java) else null
        }

        override fun newArray(size: Int): Array<GameMessage?> {
            return arrayOfNulls(size)
        }
    }
}
