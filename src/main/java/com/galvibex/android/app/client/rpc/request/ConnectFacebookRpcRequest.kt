package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Links the user's Facebook login (its access token) to the signed-in account, as the friends screen
 * asks; answered as a login is (the user and its tokens).
 */
class ConnectFacebookRpcRequest(accessToken: String) : BaseJsonRpcRequest(Params(accessToken)) {

    class Params(@SerializedName("accessToken") var accessToken: String) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "user.authentication.connectFacebook"
}
