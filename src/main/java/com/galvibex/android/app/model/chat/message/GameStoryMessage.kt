/*
 * Models a story shared from a game, with its own image URL and an optional caption. The list text
 * is only the caption, and the image is the story's imageUrl rather than the game's. The instance
 * crosses Parcels as JSON.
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

class GameStoryMessage : BaseMessage(), Parcelable {

    init {
        messageType = BaseMessage.MessageType.GAME_STORY
    }

    @SerializedName("game")
    lateinit var game: ChatGame

    /**
     * This is lateinit, so a JSON without imageUrl leaves it unset and getImage then throws on
     * first access.
     */
    @SerializedName("imageUrl")
    lateinit var imageUrl: String

    @SerializedName("text")
    internal var text: String? = null

    @SerializedName("initDataAvailable")
    var initDataAvailable: Boolean = false

    override fun getPinnedMessageTitle(): String {
        return AppUtils.getString(R.string.text_pinned_share_from_game)
    }

    /**
     * Text "nice run" yields "• nice run", and null or empty text yields an empty string. The game
     * name is never included.
     */
    override fun getMessageText() = if (TextUtils.isEmpty(text)) "" else "• $text"

    override fun getImage() = imageUrl

    override fun describeContents() = 0

    override fun getMessageTypeName() = "game story"

    /**
     * The marker 1 is written, followed by the message as JSON. CREATOR rebuilds the message from
     * the JSON for non-zero, null for zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<GameStoryMessage> {
        override fun createFromParcel(parcel: Parcel): GameStoryMessage? {
            val marker = parcel.readInt()
            // Returns null only for a zero marker, which this class's writeToParcel never writes.
            return if (marker != 0) Gson().fromJson(parcel.readString(), GameStoryMessage::class.java) else null
        }

        override fun newArray(size: Int): Array<GameStoryMessage?> {
            return arrayOfNulls(size)
        }
    }
}
