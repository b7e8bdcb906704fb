/*
 * Builds the user.changePassword request: the four constructor values go into Params, which the
 * base request receives together with REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class ChangePasswordRpcRequest(
    userId: Int,
    oldPassword: String?,
    newPassword: String,
    newPasswordConfirm: String
) :
    BaseJsonRpcRequest(Params(userId, oldPassword, newPassword, newPasswordConfirm), REQUEST_ID) {

    override fun getMethod(): String {
        return "user.changePassword"
    }

    class Params(
        @SerializedName("userId") var userId: Int,
        @SerializedName("oldPassword") var oldPassword: String?,
        @SerializedName("newPassword") var newPassword: String,
        @SerializedName("newPasswordConfirm") var newPasswordConfirm: String

    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = ChangePasswordRpcRequest::class.java.simpleName
    }
}
