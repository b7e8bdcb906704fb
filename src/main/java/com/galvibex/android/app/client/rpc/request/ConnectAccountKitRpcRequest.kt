package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Links the user's verified phone (the Account Kit access token) to the signed-in account, as the friends
 * screen asks; answered as a login is (the user and its tokens).
 */
class ConnectAccountKitRpcRequest(accessToken: String) : BaseJsonRpcRequest(Params(accessToken)) {

    class Params(@SerializedName("accessToken") var accessToken: String) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "user.authentication.connectAccountKit"
}
