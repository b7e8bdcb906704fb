/*
 * Models the notice that a user joined a group. It has no image and an empty pinned title, and its
 * text is the joined user's name followed by a string resource. It parcels itself as JSON.
 */
package com.galvibex.android.app.model.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.model.chat.ChatUser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class UserJoinedGroupMessage : BaseMessage(), Parcelable {

    init {
        messageType = BaseMessage.MessageType.USER_JOINED_GROUP
    }

    /**
     * The user who joined, separate from the base user field. It is lateinit, so a JSON without
     * joinedUser makes getMessageText throw.
     */
    @SerializedName("joinedUser")
    lateinit var joinedUser: ChatUser

    override fun getPinnedMessageTitle() = ""

    /**
     * Loads the suffix from the string resource through AppController's context, so that context
     * must be available whenever this runs.
     */
    override fun getMessageText() = joinedUser.firstNameAndOneCharFromSecond + ' ' + AppController.getContext().getString(R.string.text_joined_group)

    override fun getImage(): String? = null

    override fun describeContents() = 0

    override fun getMessageTypeName() = "user joined group"

    /**
     * The marker 1 is written, then the message as JSON. CREATOR rebuilds the instance from the
     * JSON for non-zero, null for zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<UserJoinedGroupMessage> {
        override fun createFromParcel(parcel: Parcel): UserJoinedGroupMessage? {
            val marker = parcel.readInt()
            return if (marker != 0) Gson().fromJson(parcel.readString(), UserJoinedGroupMessage::class.java) else null
        }

        override fun newArray(size: Int): Array<UserJoinedGroupMessage?> {
            return arrayOfNulls(size)
        }
    }
}
