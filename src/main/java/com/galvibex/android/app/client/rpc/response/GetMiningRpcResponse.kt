package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.mining.Mining
import com.google.gson.annotations.SerializedName

/**
 * A mining call's reply (miningEvent.startSession) as the app's screens read it: the mining event in the
 * app's model.
 */
class GetMiningRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /** Null when the reply has no miningEvent. */
        @SerializedName("miningEvent")
        var miningEvent: Mining? = null
    }
}
