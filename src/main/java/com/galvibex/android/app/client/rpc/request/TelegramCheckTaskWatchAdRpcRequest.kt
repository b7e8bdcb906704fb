/*
 * Builds the "telegram.checkTask.watchAd" request, sending the task id plus an optional code in
 * the same Params shape as the other task checks.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class TelegramCheckTaskWatchAdRpcRequest(
    code: String?,
    taskId: Int
) : BaseJsonRpcRequest(Params(code, taskId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "TelegramCheckTaskWatchAdRpcRequest"
    }

    class Params(
        @SerializedName("code")
        var code: String?,
        @SerializedName("taskId")
        var taskId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String =
        "telegram.checkTask.watchAd"
}
