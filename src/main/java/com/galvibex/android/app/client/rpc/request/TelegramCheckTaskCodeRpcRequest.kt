/*
 * Builds the "telegram.checkTask.code" request, sending a possibly null code together with the
 * task id it belongs to.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class TelegramCheckTaskCodeRpcRequest(
    code: String?,
    taskId: Int
) : BaseJsonRpcRequest(Params(code, taskId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "TelegramCheckTaskCodeRpcRequest"
    }

    /**
     * The SerializedName keys match the property names, so renaming a property alone leaves the
     * JSON keys unchanged.
     */
    class Params(
        @SerializedName("code")
        var code: String?,
        @SerializedName("taskId")
        var taskId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String =
        "telegram.checkTask.code"
}
