package com.galvibex.android.app.client.rpc.response

import com.google.gson.annotations.SerializedName

/** Reply to group.update: the group's picture URL as now stored. */
class UpdateGroupResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("imageUrl")
        var imageUrl: String? = null
    }
}
