/*
 * Models a battle-result message that holds the battle, the user's rank and a coin reward. It uses
 * the same hashtag text, cover image and pinned title as a plain battle message, and it is
 * parcelled as one JSON string.
 */
package com.galvibex.android.app.model.chat.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galvibex.android.app.R
import com.galvibex.android.app.model.chat.ChatBattle
import com.galvibex.android.app.model.chat.ChatUserRank
import com.galvibex.android.app.util.AppUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class BattleResultMessage : BaseMessage(), Parcelable {

    init {
        messageType = BaseMessage.MessageType.BATTLE_RESULT
    }

    @SerializedName("battle")
    lateinit var battle: ChatBattle

    @SerializedName("userRank")
    lateinit var userRank: ChatUserRank

    @SerializedName("text")
    internal var text: String? = null

    /**
     * Stays 0 when the JSON has no coinsReward, since Gson fills an object built by the no-arg
     * constructor.
     */
    @SerializedName("coinsReward")
    var coinsReward: Int = 0

    override fun getPinnedMessageTitle(): String {
        return AppUtils.getString(R.string.text_pinned_battle)
    }

    /**
     * With name "Cup" and text "won" this gives "#Cup • won", while null or empty text leaves
     * "#Cup " with a trailing space. Neither userRank nor coinsReward appears in the text.
     */
    override fun getMessageText() = "#" + battle.name + ' ' + if (TextUtils.isEmpty(text)) "" else "• $text"

    override fun getImage() = battle.coverUrl

    override fun describeContents() = 0

    override fun getMessageTypeName() = "battle result"

    /**
     * The marker 1 is written, then the message as JSON. CREATOR rebuilds the message from the
     * JSON for non-zero, null for zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // flags is ignored. Every field Gson reflects on goes into the string, including the
        // base-class ones.
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<BattleResultMessage> {
        override fun createFromParcel(parcel: Parcel): BattleResultMessage? {
            val marker = parcel.readInt()
            return if (marker != 0) Gson().fromJson(parcel.readString(), BattleResultMessage::class.java) else null
        }

        override fun newArray(size: Int): Array<BattleResultMessage?> {
            return arrayOfNulls(size)
        }
    }
}
