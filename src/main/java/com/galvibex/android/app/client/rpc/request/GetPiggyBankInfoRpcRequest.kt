package com.galvibex.android.app.client.rpc.request

/**
 * The piggy bank's settings and the tickets it holds for the user.
 */
class GetPiggyBankInfoRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "GetPiggyBankInfoRpcRequest"
    }

    override fun getMethod(): String = "user.getPiggyBankInfo"

    class Params : BaseJsonRpcRequest.Params()
}
