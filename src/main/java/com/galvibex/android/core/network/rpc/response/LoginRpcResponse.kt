/*
 * Maps the login reply, whose result has the same referral, tokens and user shape as sign-up.
 */
package com.galvibex.android.core.network.rpc.response

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class LoginRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    val result: SignUpRpcResult? = null
}
