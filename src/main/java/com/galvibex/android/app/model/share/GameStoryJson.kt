/*
 * Describes a game-story share as JSON. It carries the same fields as the game share plus feedId,
 * each mapped to a fixed key by @SerializedName, and print serializes it with a default Gson.
 * Builder collects values through chained setters, and build copies them into a new GameStoryJson.
 * gameId, score and feedId are non-null Ints that default to 0, so they always appear in the
 * output, while the nullable fields appear only once they are set.
 */
package com.galvibex.android.app.model.share

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameStoryJson() {

    @SerializedName("target")
    var target: String? = null

    @SerializedName("shareType")
    var shareType: String? = null

    @SerializedName("referralCode")
    var referralCode: String? = null

    @SerializedName("userId")
    var userId: Int? = null

    @SerializedName("userName")
    var userName: String? = null

    @SerializedName("gameId")
    var gameId: Int = 0

    @SerializedName("score")
    var score: Int = 0

    @SerializedName("customMessage")
    var customMessage: String? = null

    /**
     * Defaults to 0 like gameId and score, and 0 is written when setFeedId is never called.
     */
    @SerializedName("feedId")
    var feedId: Int = 0

    /**
     * For example, setting only feedId 7 yields "gameId":0, "score":0 and "feedId":7, with every
     * nullable key left out.
     */
    fun print(): String = Gson().toJson(this, GameStoryJson::class.java)

    /**
     * Setters take non-null arguments and return this; any field not set keeps its default of null
     * or 0.
     */
    class Builder {

        private var target: String? = null
        private var shareType: String? = null
        private var referralCode: String? = null
        private var userId: Int? = null
        private var userName: String? = null
        private var gameId: Int = 0
        private var score: Int = 0
        private var customMessage: String? = null
        private var feedId: Int = 0

        fun setTarget(target: String): Builder {
            this.target = target
            return this
        }

        fun setGameId(gameId: Int): Builder {
            this.gameId = gameId
            return this
        }

        fun setShareType(shareType: String): Builder{
            this.shareType = shareType
            return this
        }

        fun setReferralCode(referralCode: String): Builder {
            this.referralCode = referralCode
            return this
        }

        fun setScore(score: Int): Builder{
            this.score = score
            return this
        }

        fun setUserName(userName: String): Builder{
            this.userName = userName
            return this
        }

        fun setCustomMessage(customMessage: String): Builder {
            this.customMessage = customMessage
            return this
        }

        fun setUserId(userId: Int): Builder{
            this.userId = userId
            return this
        }

        fun setFeedId(feedId: Int): Builder{
            this.feedId = feedId
            return this
        }

        // Copies every builder field, including feedId, into a new instance, so successive build
        // calls return separate objects.
        fun build(): GameStoryJson {
            val gameJson = GameStoryJson()
            gameJson.target = target
            gameJson.shareType = shareType
            gameJson.referralCode = referralCode
            gameJson.userId = userId
            gameJson.gameId = gameId
            gameJson.userName = userName
            gameJson.score = score
            gameJson.customMessage = customMessage
            gameJson.feedId = feedId
            return gameJson
        }
    }
}
