/*
 * Carries one saved gameplay as a Gson-serializable object, with each property written under the
 * JSON key of the same name. The constructor takes every value as nullable, and the init block
 * copies them into mutable properties. During that copy, a null number becomes 0, while a null
 * string stays null.
 */
package com.galvibex.android.app.client.model

import com.google.gson.annotations.SerializedName

/**
 * These are plain constructor parameters, not properties. Their values reach the serialized fields
 * only through the init block below.
 */
class SaveGameplayJsonData(gameId: Int?, releaseNumber: Int?, score: Int?, playTime: Int?, gameStateData: String?, replayVariant: String?, replayData: String?, createdDateTime: String?, algorithm: String?, section: String?, checksum: String?) {
    @SerializedName("gameId")
    var gameId = 0

    @SerializedName("releaseNumber")
    var releaseNumber = 0

    @SerializedName("score")
    var score = 0

    @SerializedName("playTime")
    var playTime = 0

    @SerializedName("gameStateData")
    var gameStateData: String? = null

    @SerializedName("replayVariant")
    var replayVariant: String? = null

    @SerializedName("replayData")
    var replayData: String? = null

    @SerializedName("createdDateTime")
    var createdDateTime: String? = null

    @SerializedName("algorithm")
    var algorithm: String? = null

    @SerializedName("section")
    var section: String? = null

    @SerializedName("checksum")
    var checksum: String? = null

    init {
        // Property initializers run before this block, so these assignments replace the defaults.
        // For example, passing score = null leaves score at 0, not null.
        this.gameId = gameId ?: 0
        this.releaseNumber = releaseNumber ?: 0
        this.score = score ?: 0
        this.playTime = playTime ?: 0
        this.gameStateData = gameStateData
        this.replayVariant = replayVariant
        this.replayData = replayData
        this.createdDateTime = createdDateTime
        this.algorithm = algorithm
        this.section = section
        this.checksum = checksum
    }
}
