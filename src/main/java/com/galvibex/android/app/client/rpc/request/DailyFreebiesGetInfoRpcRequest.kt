/*
 * Builds the dailyFreebie.getInformation request, which has no parameters; getMethod returns
 * REQUEST_ID, so the method name and request id match.
 */
package com.galvibex.android.app.client.rpc.request

class DailyFreebiesGetInfoRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    override fun getMethod(): String {
        return REQUEST_ID
    }

    class Params : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "dailyFreebie.getInformation"
    }
}
