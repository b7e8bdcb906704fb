/*
 * Describes a game-score share as JSON. Each field maps to a fixed key via @SerializedName, and
 * print turns the object into a string with a default Gson. Builder gathers values through chained
 * setters, and build copies them into a new GameJson. Unlike the string fields and userId, gameId
 * and score are plain Ints that default to 0, so they are always written, even when never set.
 */
package com.galvibex.android.app.model.share

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class GameJson() {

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

    /**
     * Non-null with a default of 0; an unset game id is serialized as "gameId":0, not omitted.
     */
    @SerializedName("gameId")
    var gameId: Int = 0

    @SerializedName("score")
    var score: Int = 0

    @SerializedName("customMessage")
    var customMessage: String? = null

    /**
     * With only score 120 set, the output holds "gameId":0 and "score":120 and no keys for the
     * null fields.
     */
    fun print(): String = Gson().toJson(this, GameJson::class.java)

    /**
     * Mirrors the model's fields and defaults; setters return this so calls can be chained in any
     * order.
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

        // Builds a fresh GameJson from the current builder state; the builder can be reused or
        // changed afterwards without affecting it.
        fun build(): GameJson {
            val gameJson = GameJson()
            gameJson.target = target
            gameJson.shareType = shareType
            gameJson.referralCode = referralCode
            gameJson.userId = userId
            gameJson.gameId = gameId
            gameJson.userName = userName
            gameJson.score = score
            gameJson.customMessage = customMessage
            return gameJson
        }
    }
}
