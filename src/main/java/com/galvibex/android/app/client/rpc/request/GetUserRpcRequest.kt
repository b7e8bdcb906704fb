/*
 * Builds the "user.get" request, and userId defaults to null, so GetUserRpcRequest() puts a null
 * userId into its params.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetUserRpcRequest(userId: Int? = null) : BaseJsonRpcRequest(
        GetUserParams(userId),
        REQUEST_ID
) {
    companion object {
        const val REQUEST_ID = "GET_USER"
    }

    override fun getMethod(): String {
        return "user.get"
    }

    /**
     * userId is a val, so it cannot be changed after the params are built.
     */
    @StabilityInferred(parameters = 1)
    class GetUserParams(@SerializedName("userId") val userId: Int?) : BaseJsonRpcRequest.Params()
}
