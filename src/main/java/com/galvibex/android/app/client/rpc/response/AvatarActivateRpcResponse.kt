/*
 * Gson fills these classes from the avatar activation reply. The "result" object may hold a
 * "reward", whose "virtualToken" holds a VirtualToken, and each level may be null.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

class AvatarActivateRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AvatarActivateRpcResponse.Result? = null

    class Result {
        @SerializedName("reward")
        var reward: AvatarActivateRpcResponse.Reward? = null
    }

    class Reward {
        @SerializedName("virtualToken")
        var virtualToken: VirtualToken? = null
    }

}
