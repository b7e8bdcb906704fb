/*
 * Builds the "telegram.checkTask.gameeMiningUpgrade" request. It has the same shape as the other
 * task checks, carrying a nullable code and a task id in Params.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class TelegramCheckTaskGameeMiningUpgradeRpcRequest(
    code: String?,
    taskId: Int
) : BaseJsonRpcRequest(Params(code, taskId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "TelegramCheckTaskGameeMiningUpgradeRpcRequest"
    }

    /**
     * Constructor arguments arrive in code, taskId order, which matches this class's parameter
     * order.
     */
    class Params(
        @SerializedName("code")
        var code: String?,
        @SerializedName("taskId")
        var taskId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String =
        "telegram.checkTask.gameeMiningUpgrade"
}
