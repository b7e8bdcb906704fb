/*
 * Describes the JSON-RPC call that checks a task tied to a mining upgrade, sending a task ID and
 * an optional code; the caller supplies Params and the request ID.
 */
package com.galvibex.android.feature.mining.client.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class TelegramCheckTaskGameeMiningUpgradeRpcRequest(params: BaseJsonRpcRequest.Params, requestId: String) : BaseJsonRpcRequest(
    params, requestId
) {

    override fun getMethod() = "telegram.checkTask.gameeMiningUpgrade"

    class Params constructor(
        @SerializedName("code") var code: String?,
        @SerializedName("taskId") var taskId: Int,
    ) : BaseJsonRpcRequest.Params()

    companion object {
    }
}
