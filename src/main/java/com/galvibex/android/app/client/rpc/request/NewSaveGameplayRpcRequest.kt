/*
 * Builds the game.saveGameplay JSON-RPC call from one gameplay record. The constructor takes flat
 * values and packs them into GameplayData, which Params wraps under "gameplayData"; Params and
 * REQUEST_ID then go to BaseJsonRpcRequest. Two arguments are renamed on the way: createdDateTime
 * is sent as "createdTime" and calledFromSaveState as "isSaveState".
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.model.NewMetadataGame
import com.google.gson.annotations.SerializedName

/**
 * GameplayData is filled by position, so the argument order below must match its parameter order.
 * Neighbours that share a type would compile if swapped and send wrong values, for example section
 * and checksum, which are both String. breakStreak is null when callers omit it.
 */
class NewSaveGameplayRpcRequest(
        gameId : Int,
        releaseNumber: Int,
        score: Int,
        playTime: Int,
        gameStateData: String,
        replayVariant: String?,
        replayData: String?,
        createdDateTime: String,
        metadata: NewMetadataGame,
        calledFromSaveState: Boolean,
        section: String,
        checksum: String,
        gameplayOrigin: String,
        completedQuestMissionId: String,
        questId: Int,
        completedGameLevelMissionId: Int?,
        uuid: String,
        completedGameLevelRewards: ArrayList<Int>?,
        breakStreak: Boolean? = null
) : BaseJsonRpcRequest(
        Params(GameplayData(
                gameId, releaseNumber, score, playTime, gameStateData, replayVariant, replayData,
                createdDateTime, metadata, section, checksum, calledFromSaveState, gameplayOrigin,
                completedQuestMissionId, questId, completedGameLevelMissionId, uuid, completedGameLevelRewards, breakStreak)
        ),
        REQUEST_ID) {

    override fun getMethod(): String = "game.saveGameplay"

    companion object {
        /**
         * A fixed string rather than the class's simple name, which would be
         * "NewSaveGameplayRpcRequest", so renaming the class leaves it unchanged.
         */
        val REQUEST_ID = "SaveGameplayRpcRequest"
    }

    class Params(
            @SerializedName("gameplayData")
            var gameplayData: GameplayData
    ) : BaseJsonRpcRequest.Params() {
        /**
         * Void has no instances, so this field can only ever hold null.
         */
        @SerializedName("location")
        var location: Void? = null
    }

    /**
     * Some Kotlin names differ from their JSON keys; the SerializedName values are the keys the
     * server receives.
     */
    class GameplayData(
            @SerializedName("gameId")
            var gameId: Int,
            @SerializedName("releaseNumber")
            var releaseNumber: Int,
            @SerializedName("score")
            var score: Int,
            @SerializedName("playTime")
            var playTime: Int,
            @SerializedName("gameStateData")
            var gameStateData: String,
            @SerializedName("replayVariant")
            var replayVariant: String?,
            @SerializedName("replayData")
            var replayData: String?,
            @SerializedName("createdTime")
            var createdTime: String,
            @SerializedName("metadata")
            var metadata: NewMetadataGame,
            @SerializedName("section")
            var section: String,
            @SerializedName("checksum")
            var checksum: String,
            @SerializedName("isSaveState")
            var isSaveState: Boolean,
            @SerializedName("gameplayOrigin")
            var gameplayOrigin: String,
            @SerializedName("completedQuestMissionId")
            var completedQuestMissionId: String,
            @SerializedName("questId")
            var questId: Int,
            @SerializedName("completedGameLevelMissionId")
            var completedGameLevelMissionId: Int? = null,
            @SerializedName("uuid")
            var uuid: String,
            @SerializedName("completedGameLevelRewards")
            var completedGameLevelRewards: ArrayList<Int>? = null,
            @SerializedName("breakStreak")
            var breakStreak: Boolean?
    )
}
