package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.chat.Group
import com.google.gson.annotations.SerializedName

/** Reply to group.create and group.get: the group, as the user's membership of it shows it. */
class CreateGroupRpcResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: CreateGroupResult? = null

    class CreateGroupResult {
        @SerializedName("group")
        var group: Group? = null
    }
}
