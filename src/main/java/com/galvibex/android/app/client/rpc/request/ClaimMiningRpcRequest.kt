/*
 * Builds the miningEvent.claim request for one mining event, whose id is serialized as
 * miningEventId; getMethod returns REQUEST_ID, so the two always match.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class ClaimMiningRpcRequest(miningEventId: Int) :
    BaseJsonRpcRequest(Params(miningEventId), REQUEST_ID) {

    override fun getMethod(): String {
        return REQUEST_ID
    }

    class Params(@SerializedName("miningEventId") var miningEventId: Int) :
        BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "miningEvent.claim"
    }
}
