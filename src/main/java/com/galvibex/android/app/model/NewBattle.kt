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

    // feed: what the activity rows read: the cover (the battle's picture), its replay data, and
    // the time left until an end time (negative once it is over or when it can't be read).
    @SerializedName("initData")
    var initData: String? = null

    fun getCoverImage(): String = battleImage

    // feed: whether this version can play the battle's type (the feed opens an explanation
    // instead of the game when it can't).
    @SerializedName("enableType")
    var isEnableType: Boolean = true

    companion object {
        @JvmStatic
        fun timeToEnd(endTime: String?): Long {
            if (endTime.isNullOrEmpty()) return -1
            val end = runCatching { java.time.OffsetDateTime.parse(endTime).toInstant().toEpochMilli() }.getOrNull()
                ?: runCatching { java.time.Instant.parse(endTime).toEpochMilli() }.getOrNull()
                ?: runCatching {
                    java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH)
                        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.parse(endTime)!!.time
                }.getOrNull()
                ?: return -1
            return end - System.currentTimeMillis()
        }
    }

    // battles: the results screen invites players only while the battle runs (an end time that can't be read
    // counts as over).
    fun isBattleOver(): Boolean = timeToEnd(endTime) < 0
}
