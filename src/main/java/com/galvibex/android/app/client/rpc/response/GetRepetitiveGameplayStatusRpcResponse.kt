package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

/**
 * Reply to user.getRepetitiveGameplayStatus: where the user stands in the repeating gameplay
 * section and what finishing it gives.
 */
class GetRepetitiveGameplayStatusRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("repetitionIndex")
        var repetitionIndex: Int = 0

        @SerializedName("sectionGameplays")
        var sectionGameplays: Int = 0

        @SerializedName("reward")
        var reward: Reward? = null
    }

    class Reward {
        @SerializedName("expsCount")
        var expsCount: Int = 0

        @SerializedName("ticketsCount")
        var ticketsCount: Int = 0
    }
}
