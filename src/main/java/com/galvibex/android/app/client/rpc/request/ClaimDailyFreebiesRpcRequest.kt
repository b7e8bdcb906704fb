/*
 * Builds the dailyFreebie.claim request, which has no parameters; getMethod returns REQUEST_ID, so
 * both use one string.
 */
package com.galvibex.android.app.client.rpc.request

class ClaimDailyFreebiesRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    override fun getMethod(): String {
        return REQUEST_ID
    }

    class Params : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "dailyFreebie.claim"
    }
}
