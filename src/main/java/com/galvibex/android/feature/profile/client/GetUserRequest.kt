/*
 * JSON-RPC "user.get" request whose params carry a single userId. Its reply maps to
 * GetUserResponse.
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class GetUserRequest(params: GetUserParams) : BaseJsonRpcRequest(params, null) {

    override fun getMethod(): String =
        "user.get"

    /**
     * userId is nullable, so the request can be built without one.
     */
    class GetUserParams(
        @SerializedName("userId")
        val userId: Int?
    ) : Params()

    companion object
}
