package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

/**
 * Reply to an availability check (user.checkNicknameAvailability and the e-mail check): whether
 * the value is already taken.
 */
class CheckEmailAvailabilityRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("isTaken")
        var isTaken: Boolean = false
    }
}
