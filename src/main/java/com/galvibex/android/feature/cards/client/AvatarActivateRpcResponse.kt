/*
 * Maps the reply to the activation call; Gson reads result.reward.virtualToken, and each level
 * stays null when its key is absent.
 */
package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarActivateRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null
        /**
         * The setter is private, so Gson writes the backing field by reflection and callers can
         * only read it.
         */
        private set

    class Result {
        @SerializedName("reward")
        var reward: Reward? = null
    }

    class Reward {
        @SerializedName("virtualToken")
        var virtualToken: VirtualToken? = null
    }
}
