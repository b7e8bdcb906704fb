/*
 * Holds a battle summary for chat, filled by Gson from the named JSON keys or copied from a
 * NewBattle, and flattens it into a Parcel. The five plain fields are written first, then the
 * author and the game add their own fields inline. Creator reads them back in that same order
 * through the nested CREATORs.
 */
package com.galvibex.android.app.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.model.NewBattle
import com.google.gson.annotations.SerializedName

class ChatBattle(
        @SerializedName("id") var id: String,
        @SerializedName("joinedUsersCount") var joinedUsersCount: Int = 0,
        @SerializedName("coverUrl") var coverUrl: String,
        @SerializedName("endTime") var endTime: String,
        @SerializedName("name") var name: String,
        @SerializedName("author") var battleAuthor: ChatUser,
        @SerializedName("game") var game: ChatGame): Parcelable {

    /**
     * Copies a NewBattle, mapping usersCount to joinedUsersCount and battleImage to coverUrl;
     * building the ChatGame throws if the game's release is null.
     */
    constructor(battle: NewBattle) : this(battle.id, battle.usersCount, battle.battleImage, battle.endTime,
        battle.name, ChatUser(battle.author), ChatGame(battle.game))

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(joinedUsersCount)
        parcel.writeString(coverUrl)
        parcel.writeString(endTime)
        parcel.writeString(name)
        // Nested objects are written here without a type header, so Creator must read them by
        // position with the matching CREATOR.
        battleAuthor.writeToParcel(parcel, 0)
        game.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatBattle> = Creator()
    }

    class Creator : Parcelable.Creator<ChatBattle> {
        override fun createFromParcel(parcel: Parcel): ChatBattle {
            return ChatBattle(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, ChatUser.CREATOR.createFromParcel(parcel), ChatGame.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ChatBattle?> {
            return arrayOfNulls(size)
        }
    }
}
