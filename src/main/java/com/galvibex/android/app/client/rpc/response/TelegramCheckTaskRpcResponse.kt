/*
 * Holds the Gson-mapped reply to a Telegram task check: whether the task is completed and any
 * rewards granted.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName

class TelegramCheckTaskRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("completed")
        var completed = false

        /**
         * Stays null, not empty, when the key is absent.
         */
        @SerializedName("rewards")
        var rewards: ArrayList<VirtualToken>? = null
    }
}
