package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.Profile
import com.google.gson.annotations.SerializedName

/**
 * The author of a chat message or of a battle shared into a chat.
 */
class ChatUser() : Parcelable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    // The user's picture, as the pinned message shows it
    @SerializedName("photo")
    var imageUrl: String? = null

    constructor(profile: Profile) : this() {
        id = profile.id
        firstName = profile.firstName
        lastName = profile.lastName
    }

    /**
     * "John D." for John Doe; "" when either name is missing or the last name is empty.
     */
    val firstNameAndOneCharFromSecond: String
        get() = if (firstName != null && !lastName.isNullOrEmpty()) "$firstName ${lastName!![0]}." else ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatUser> = object : Parcelable.Creator<ChatUser> {
            override fun createFromParcel(parcel: Parcel): ChatUser = ChatUser().apply {
                id = parcel.readInt()
                firstName = parcel.readString()
                lastName = parcel.readString()
                imageUrl = parcel.readString()
            }

            override fun newArray(size: Int): Array<ChatUser?> = arrayOfNulls(size)
        }
    }
}
