/*
 * Describes the JSON-RPC call that registers a device, carrying a push token plus an optional gaid
 * and androidId; callers supply both the params and the request id.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class RegisterDeviceRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String,
) : BaseJsonRpcRequest(params, requestId) {

    class Params(
        @SerializedName("pushToken")
        var token: String,
        @SerializedName("gaid")
        var gaid: String?,
        @SerializedName("androidId")
        var androidId: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "user.registerDevice"
}
