/*
 * Models a plain text chat message whose list text is the message body. It has no image and
 * crosses Parcels as a JSON string.
 */
package com.galvibex.android.app.model.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.R
import com.galvibex.android.app.util.AppUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class TextMessage : BaseMessage(), Parcelable {

    init {
        messageType = BaseMessage.MessageType.TEXT
    }

    /**
     * Defaults to empty when the JSON has no "text" key, because Gson fills an instance made by
     * the no-arg constructor.
     */
    @SerializedName("text")
    var text: String = ""

    override fun getPinnedMessageTitle(): String {
        return AppUtils.getString(R.string.text_pinned_message)
    }

    override fun getMessageText() = text

    /**
     * Always null, because a text message carries no image.
     */
    override fun getImage(): String? = null

    override fun describeContents() = 0

    override fun getMessageTypeName() = "text"

    /**
     * The marker 1 is written, then the message as JSON. The read side rebuilds the message from
     * the JSON for non-zero and returns null for zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // flags is not consulted. Base-class fields such as id, groupId and user go into the JSON
        // together with the text.
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<TextMessage> {
        override fun createFromParcel(parcel: Parcel): TextMessage? {
            val marker = parcel.readInt()
            return if (marker != 0) Gson().fromJson(parcel.readString(), TextMessage::class.java) else null
        }

        override fun newArray(size: Int): Array<TextMessage?> {
            return arrayOfNulls(size)
        }
    }
}
