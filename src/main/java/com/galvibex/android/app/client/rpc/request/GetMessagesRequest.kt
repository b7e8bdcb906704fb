package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A group's latest messages, oldest first (group.getMessages): at most limit of them.
 */
class GetMessagesRequest(groupId: Int, limit: Int) :
    BaseJsonRpcRequest(Params(groupId, limit)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("limit") val limit: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.getMessages"
}
