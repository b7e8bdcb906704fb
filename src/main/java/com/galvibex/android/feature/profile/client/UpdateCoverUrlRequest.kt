/*
 * Sends a "photo" string via "user.updateProfile", the same method the nickname, base64 photo and
 * push requests use with other params.
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class UpdateCoverUrlRequest(params: Params) : BaseJsonRpcRequest(params = params, id = null) {

    override fun getMethod(): String =
        "user.updateProfile"

    class Params(
        @SerializedName("photo")
        val photo: String
    ) : BaseJsonRpcRequest.Params()
}
