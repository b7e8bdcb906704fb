package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A battle as the RPC replies list it (battle.getAll, notifications, battles shared into a chat):
 * its id, name, cover, end time, how many joined, who made it and the game it is played in.
 */
class NewBattle : Serializable {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("coverUrl")
    var battleImage: String = ""

    @SerializedName("endTime")
    var endTime: String = ""

    @SerializedName("joinedUsersCount")
    var usersCount: Int = 0

    @SerializedName("author")
    var author: Profile = Profile()

    @SerializedName("game")
    var game: NewGame = NewGame()
}
