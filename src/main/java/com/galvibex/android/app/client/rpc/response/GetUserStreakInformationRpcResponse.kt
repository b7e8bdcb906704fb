/*
 * Carries the user's streak state and the in-game rewards returned for a streak query. The result
 * and both of its fields are nullable, so readers must null-check each level.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.InGameReward
import com.galvibex.android.app.model.Streak
import com.google.gson.annotations.SerializedName

class GetUserStreakInformationRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("streak")
        var streak: Streak? = null

        @SerializedName("inGameRewards")
        var inGameRewards: ArrayList<InGameReward>? = null
    }
}
