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

    // What the activity rows read: the cover (the battle's picture), its replay data, and
    // the time left until an end time (negative once it is over or when it can't be read).
    @SerializedName("initData")
    var initData: String? = null

    fun getCoverImage(): String = battleImage

    // Whether this version can play the battle's type (the feed opens an explanation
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

    // The share screen's battle result card: the user's place and the coins it earned (0 with no ranking)
    val myRank: Int get() = myRanking?.rank ?: 0

    val coinsCount: Int get() = myRanking?.coins ?: 0

    // The older share screen's result line: the user's score and the players ranked below the user
    val myScore: Int get() = myRanking?.score ?: 0

    val beatenUsersCount: Int get() = if (myRank in 1..usersCount) usersCount - myRank else 0

    // The results screen invites players only while the battle runs (an end time that can't be read
    // counts as over).
    fun isBattleOver(): Boolean = timeToEnd(endTime) < 0

    // What the battle cards of the game screen read: the battle's place, its description,
    // the user's own ranking, the top ten once it is over, the players around the user while it runs
    // (with their places), the score that earns coins, the hamsters for the winner, whether the user
    // has joined, and who made it.
    @SerializedName("location")
    var location: Place? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("myRanking")
    var myRanking: NewBattleRanking? = null

    @SerializedName("top10")
    var top10: List<BattleRanking>? = null

    @SerializedName("surroundingRanking")
    var surroundingRanking: List<BattleRanking> = ArrayList()

    @SerializedName("minimumScoreForCoinsReward")
    var minimumScoreForCoinsReward: Int = 0

    @SerializedName("hamstersForWinner")
    var hamstersForWinner: Int = 0

    @SerializedName("iHaveJoined")
    private var joined: Boolean = false

    fun iHaveJoined(): Boolean = joined

    fun isMyBattle(userId: Int): Boolean = author.id == userId

    fun timeToEnd(): Long = timeToEnd(endTime)

    /** The user's row in the surrounding ranking, -1 when the user is not in it. */
    fun getMySurroundingRankingPosition(userId: Int): Int =
        surroundingRanking.indexOfFirst { it.user != null && it.user.id == userId }

    /** The first other player around the user (the one the card shows beside the user). */
    private fun surroundingPlayer(): NewProfile? {
        val me = Profile.loggedInUser?.id
        return surroundingRanking.firstOrNull { it.user != null && it.user.id != me }?.user
    }

    fun getSurroundingRankingPhoto(): String? = surroundingPlayer()?.photo

    fun getSurroundingRankingName(): String = surroundingPlayer()?.nickName ?: ""

    // What the battle lists' cards read: whether the user has claimed the reward of the ended battle, the
    // card that stands for all ended battles to claim (how many more: -1 for ten or more; set by the list, not
    // sent), and who invited the user.
    @SerializedName("iHaveClaimedReward")
    private var claimedReward: Boolean = false

    fun isiHaveClaimedReward(): Boolean = claimedReward

    fun setiHaveClaimedReward(claimed: Boolean) {
        claimedReward = claimed
    }

    @Transient
    var isBattleToClaim: Boolean = false

    @Transient
    var battleCountToClaim: Int = 0

    @SerializedName("userWhoInvitedMe")
    var userWhoInvitedMe: Profile? = null

    // How long a battle being created runs (the creation card cycles through the three; the
    // value is what it shows and sends); the game screen's battle creation data keeps one
    enum class Duration(val value: String) {
        ONE_DAY("1 day"),
        THREE_DAYS("3 days"),
        ONE_WEEK("7 days")
    }
}
