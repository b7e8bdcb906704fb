/*
 * Describes the game.saveGameplay JSON-RPC call, in which Params wraps one GameplayData record
 * that Gson serializes under the SerializedName keys. Callers pass both params and a request id,
 * and REQUEST_ID offers a fixed id string.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.model.NewMetadataGame
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class SaveGameplayRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String
) : BaseJsonRpcRequest(params, requestId) {

    class Params(
        @SerializedName("gameplayData")
        var gameplayData: GameplayData
    ): BaseJsonRpcRequest.Params() {
        /**
         * Typed as Void?, so the only value it can ever hold is null. By default Gson omits null
         * fields, so this key is sent only if null serialization is turned on.
         */
        @SerializedName("location")
        var location: Void? = null
    }

    /**
     * Callers may leave out the fields that default to null (completedGameLevelMissionId,
     * completedGameLevelRewards, completedAvatarPartId). replayVariant, replayData and breakStreak
     * are nullable but must still be passed explicitly.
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
        @SerializedName("questId2")
        var questId2: Int,
        @SerializedName("completedGameLevelMissionId")
        var completedGameLevelMissionId: Int? = null,
        @SerializedName("uuid")
        var uuid: String,
        @SerializedName("completedGameLevelRewards")
        var completedGameLevelRewards: ArrayList<Int>? = null,
        @SerializedName("breakStreak")
        var breakStreak: Boolean?,
        @SerializedName("completedAvatarPartId")
        var completedAvatarPartId: Int? = null,
    )

    override fun getMethod() = "game.saveGameplay"

    companion object {
        /**
         * Declared as val rather than const, so it is read through a companion getter; its value
         * matches the class name.
         */
        val REQUEST_ID = "SaveGameplayRpcRequest"
    }
}
