/*
 * Builds the wallet.connectPaypal request; the constructor's code argument is stored in Params as
 * authorizationCode, which is also the JSON key it is sent under.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class ConnectPayPalRpcRequest(code: String) :
    BaseJsonRpcRequest(ConnectPayPalRpcRequest.Params(code), REQUEST_ID) {

    override fun getMethod(): String {
        return REQUEST_ID
    }

    class Params(@SerializedName("authorizationCode") var authorizationCode: String) :
        BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "wallet.connectPaypal"
    }
}
