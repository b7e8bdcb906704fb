package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.chat.ApiMessage
import com.google.gson.annotations.SerializedName

/** Reply to group.sendMessage and battle.inviteAllFollowers: the message as stored, and its group. */
class MessageRpcResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("message")
        var message: ApiMessage? = null

        @SerializedName("groupId")
        var groupId: Int? = null
    }
}
