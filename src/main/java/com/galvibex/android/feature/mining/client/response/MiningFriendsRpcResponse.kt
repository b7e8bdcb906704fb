/*
 * Gson model of a JSON-RPC reply listing mining friends, read from "result" into Result.
 */
package com.galvibex.android.feature.mining.client.response

import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.mining.MiningFriend
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class MiningFriendsRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null
        private set

    @StabilityInferred(parameters = 0)
    class Result {
        /**
         * Starts as an empty list, so a reply without a "friends" key yields no friends rather
         * than null.
         */
        @SerializedName("friends")
        var friends: ArrayList<MiningFriend> = arrayListOf()
    }
}
