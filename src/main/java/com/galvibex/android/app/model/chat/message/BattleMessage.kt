/*
 * Models a chat message that shares a battle. It shows as a hashtag line with optional text and
 * the battle cover image, and it crosses Parcels as a single JSON string.
 */
package com.galvibex.android.app.model.chat.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.model.chat.ChatBattle
import com.galvibex.android.app.util.AppUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class BattleMessage : BaseMessage(), Parcelable {

    init {
        messageType = BaseMessage.MessageType.BATTLE
    }

    @SerializedName("battle")
    lateinit var battle: ChatBattle

    @SerializedName("text")
    internal var text: String? = null

    override fun getPinnedMessageTitle(): String {
        return AppUtils.getString(R.string.text_pinned_battle)
    }

    /**
     * With battle.name "Arena" and text "go" this gives "#Arena • go". With null or empty text it
     * gives "#Arena " with a trailing space. Reading battle before it has been set throws.
     */
    override fun getMessageText() = "#" + battle.name + ' ' + if (TextUtils.isEmpty(text)) "" else "• $text"

    override fun getImage() = battle.coverUrl

    override fun describeContents() = 0

    override fun getMessageTypeName() = "battle"

    /**
     * The marker 1 is written, then the message as JSON. The read side rebuilds the message from
     * the JSON for any non-zero marker and returns null for zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<BattleMessage> {
        override fun createFromParcel(parcel: Parcel): BattleMessage? {
            val marker = parcel.readInt()
            // A zero marker never comes from this class's writeToParcel, which always writes 1.
            return if (marker != 0) Gson().fromJson(parcel.readString(), BattleMessage::class.java) else null
        }

        override fun newArray(size: Int): Array<BattleMessage?> {
            return arrayOfNulls(size)
        }
    }
}
