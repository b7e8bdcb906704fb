package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the backend to send a password-reset e-mail to the account with this address.
 */
class ResetPasswordRpcRequest(email: CharSequence) : BaseJsonRpcRequest(Params(email.toString()), REQUEST_ID) {

    override fun getMethod(): String {
        return "user.resetPassword"
    }

    class Params(@SerializedName("email") var email: String) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = ResetPasswordRpcRequest::class.java.simpleName
    }
}
