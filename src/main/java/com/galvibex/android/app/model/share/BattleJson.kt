/*
 * Describes a battle share as a flat JSON object. BattleJson holds seven nullable fields whose
 * JSON keys are fixed by @SerializedName, and print serializes it with Gson. The nested Builder
 * collects values through chained setters, and build copies them all into a fresh BattleJson, so
 * one builder can produce several independent objects. Fields never set stay null, and a default
 * Gson instance leaves null fields out of the output.
 */
package com.galvibex.android.app.model.share

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class BattleJson() {

    @SerializedName("target")
    var target: String? = null

    @SerializedName("shareType")
    var shareType: String? = null

    @SerializedName("referralCode")
    var referralCode: String? = null

    /**
     * Boxed so it can be absent; a null userId drops the key from the JSON.
     */
    @SerializedName("userId")
    var userId: Int? = null

    @SerializedName("userName")
    var userName: String? = null

    @SerializedName("customMessage")
    var customMessage: String? = null

    @SerializedName("battleId")
    var battleId: String? = null


    /**
     * Creates a new default Gson on each call; with only target "x" set, the result is
     * {"target":"x"}.
     */
    fun print(): String = Gson().toJson(this, BattleJson::class.java)


    /**
     * Setters take non-null values, so the only way to leave a field null is not to call its
     * setter; each setter returns this for chaining.
     */
    class Builder {

        private var target: String? = null
        private var shareType: String? = null
        private var referralCode: String? = null
        private var userId: Int? = null
        private var userName: String? = null
        private var customMessage: String? = null
        private var battleId: String? = null

        fun setTarget(target: String): Builder {
            this.target = target
            return this
        }

        fun setBattleId(battleId: String): Builder {
            this.battleId = battleId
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

        // Copies the current values into a new object, so later setter calls do not change objects
        // already built.
        fun build(): BattleJson {
            val battleJson = BattleJson()
            battleJson.target = target
            battleJson.shareType = shareType
            battleJson.referralCode = referralCode
            battleJson.userId = userId
            battleJson.battleId = battleId
            battleJson.userName = userName
            battleJson.customMessage = customMessage
            return battleJson
        }
    }
}
