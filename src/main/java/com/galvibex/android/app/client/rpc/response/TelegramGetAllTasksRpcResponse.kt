/*
 * Holds the Gson-mapped reply listing all Telegram tasks; the list starts empty, so an absent key
 * yields none.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.telegram.Task
import com.google.gson.annotations.SerializedName

class TelegramGetAllTasksRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("tasks")
        var tasks = ArrayList<Task>()
    }
}
