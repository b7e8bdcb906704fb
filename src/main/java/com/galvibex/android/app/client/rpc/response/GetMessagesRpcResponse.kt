package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.chat.message.BaseMessage
import com.google.gson.annotations.SerializedName

/** Reply to group.getMessages: the group's messages, oldest first, each as the class its type names. */
class GetMessagesRpcResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("messages")
        var messages: ArrayList<BaseMessage> = ArrayList()
    }
}
