/*
 * Builds the draw.getWinners request for a single draw id.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class DrawGetWinnersRpcRequest(drawId: Int) :
    BaseJsonRpcRequest(Params(drawId), REQUEST_ID) {

    override fun getMethod(): String {
        return "draw.getWinners"
    }

    class Params(@SerializedName("drawId") var drawId: Int) : BaseJsonRpcRequest.Params()

    companion object {
        /**
         * The request id is the class's simple name, not the method string that getMethod returns.
         */
        val REQUEST_ID = DrawGetWinnersRpcRequest::class.java.simpleName
    }

}
