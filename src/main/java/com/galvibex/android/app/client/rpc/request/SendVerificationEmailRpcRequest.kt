/*
 * Asks the server to send a verification email, using "user.requestVerificationEmail" with an
 * empty parameter object.
 */
package com.galvibex.android.app.client.rpc.request

class SendVerificationEmailRpcRequest : BaseJsonRpcRequest(SendVerificationEmailRpcRequest.Params()) {

    override fun getMethod() = "user.requestVerificationEmail"

    class Params : BaseJsonRpcRequest.Params()
}
