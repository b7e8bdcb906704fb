/*
 * Builds the parameterless wallet.getInfo call, tagged with the companion's REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

class WalletInfoRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        /**
         * This is a var, and each new request reads its current value when it is built, so
         * reassigning it changes the id of later requests.
         */
        var REQUEST_ID = "WalletInfoRpcRequest"
    }

    class Params: BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "wallet.getInfo"
    }
}
