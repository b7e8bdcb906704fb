/*
 * Builds the draw.enter request, which carries the draw id and the entry amount in Params.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class EnterDrawRpcRequest(drawId: Int, enterAmountMicroToken: Long) :
    BaseJsonRpcRequest(Params(drawId, enterAmountMicroToken), REQUEST_ID) {

    override fun getMethod(): String {
        return "draw.enter"
    }

    class Params(
        @SerializedName("drawId") var drawId: Int,
        @SerializedName("enterAmountMicroToken") var enterAmountMicroToken: Long
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = EnterDrawRpcRequest::class.java.simpleName
    }

}
