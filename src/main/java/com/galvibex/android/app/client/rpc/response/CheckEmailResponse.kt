package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

/**
 * Reply to the older e-mail check: whether an account already uses the address.
 */
class CheckEmailResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("used")
        var isUsed: Boolean = false
    }
}
