/*
 * Maps the JSON-RPC reply to saving a gameplay. Gson fills the result with a reward id, the
 * in-game and daily reward tokens, an optional quest outcome and an optional level-mission reward
 * token.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class SaveGameplayRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    val result: Result? = null

    class Result {
        @SerializedName("rewardUuid")
        val rewardUuid: String? = null

        /**
         * Empty rather than null when the key is missing; the same holds for
         * dailyRewardVirtualTokens.
         */
        @SerializedName("inGameRewards")
        val inGameRewards: ArrayList<VirtualToken> = arrayListOf()

        @SerializedName("dailyRewardVirtualTokens")
        val dailyRewardVirtualTokens: ArrayList<VirtualToken> = arrayListOf()

        @SerializedName("questResult")
        val questResult: QuestResult? = null

        @SerializedName("gameLevelMissionRewardVirtualToken")
        val gameLevelMissionRewardVirtualToken: VirtualToken? = null
    }

    /**
     * Quest outcome inside the result; questCompleted reads false and both reward lists stay null
     * when their keys are missing.
     */
    class QuestResult {
        @SerializedName("questCompleted")
        val questCompleted: Boolean = false

        @SerializedName("questReward")
        val questReward: ArrayList<VirtualToken>? = null

        @SerializedName("questSetCompletionReward")
        val questSetCompletionReward: ArrayList<VirtualToken>? = null
    }
}
