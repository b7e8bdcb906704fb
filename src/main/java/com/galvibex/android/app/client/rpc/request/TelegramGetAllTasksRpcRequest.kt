/*
 * Builds the parameterless "telegram.getAllTasks" request; the empty Params still gives the base a
 * params object.
 */
package com.galvibex.android.app.client.rpc.request

class TelegramGetAllTasksRpcRequest : BaseJsonRpcRequest(Params(), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "TelegramGetAllTasksRpcRequest"
    }

    class Params : BaseJsonRpcRequest.Params()

    override fun getMethod(): String =
        "telegram.getAllTasks"
}
