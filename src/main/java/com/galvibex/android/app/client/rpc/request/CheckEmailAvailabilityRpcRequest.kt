/*
 * Builds the user.checkEmailAvailability call with a single email param, and passes a fixed
 * REQUEST_ID to BaseJsonRpcRequest along with the Params.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Whether an e-mail address is already taken.
 */
class CheckEmailAvailabilityRpcRequest(email: String) : BaseJsonRpcRequest(Params(email), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "CheckEmailAvailabilityRpcRequest"
    }

    override fun getMethod(): String = "user.checkEmailAvailability"

    class Params(
        @SerializedName("email") var email: String
    ) : BaseJsonRpcRequest.Params()
}
