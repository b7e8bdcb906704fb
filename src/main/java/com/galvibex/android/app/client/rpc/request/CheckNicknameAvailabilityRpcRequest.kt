/*
 * Builds the user.checkNicknameAvailability request, which wraps the nickname in Params under the
 * JSON key nickname; here REQUEST_ID holds the same text as the method name.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class CheckNicknameAvailabilityRpcRequest(nickname: String) :
    BaseJsonRpcRequest(CheckNicknameAvailabilityRpcRequest.Params(nickname), REQUEST_ID) {

    override fun getMethod(): String {
        return "user.checkNicknameAvailability"
    }

    class Params(@SerializedName("nickname") var nickname: String) : BaseJsonRpcRequest.Params()

    companion object {
        var REQUEST_ID = "user.checkNicknameAvailability"
    }
}
