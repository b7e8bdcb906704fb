package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Builds the "telegram.checkTask.gameeStandaloneLevel" request from a nullable code and a task id,
 * which go to the base as Params along with REQUEST_ID.
 */
class TelegramCheckTaskGameeStandaloneLevelRpcRequest(
    code: String?,
    taskId: Int
) : BaseJsonRpcRequest(Params(code, taskId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "TelegramCheckTaskGameeStandaloneLevelRpcRequest"
    }

    class Params(
        @SerializedName("code")
        var code: String?,
        @SerializedName("taskId")
        var taskId: Int
    ) : BaseJsonRpcRequest.Params()

    /**
     * Together with REQUEST_ID, this string is what separates the request from the sibling task
     * checks that have identical parameters.
     */
    override fun getMethod(): String =
        "telegram.checkTask.gameeStandaloneLevel"
}
