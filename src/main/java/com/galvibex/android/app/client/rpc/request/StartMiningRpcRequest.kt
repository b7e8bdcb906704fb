/*
 * Builds the request that starts a mining session for the given event, with an optional code that
 * defaults to null.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class StartMiningRpcRequest(miningEventId: Int, code: String? = null) :
    BaseJsonRpcRequest(Params(miningEventId, code), REQUEST_ID) {

    companion object {
        val REQUEST_ID = "StartMiningRpcRequest"
    }

    class Params(
        @SerializedName("miningEventId")
        var miningEventId: Int,
        @SerializedName("code")
        var code: String?
    ) : BaseJsonRpcRequest.Params()

    /**
     * The server method "miningEvent.startSession" differs from the REQUEST_ID text.
     */
    override fun getMethod(): String =
        "miningEvent.startSession"
}
