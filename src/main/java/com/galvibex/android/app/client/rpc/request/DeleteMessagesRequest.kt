package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Deletes a group's messages: one message (messageId) or all of one user's (userId) (group.deleteMessages).
 */
class DeleteMessagesRequest(groupId: Int, messageId: Long?, userId: Int?) :
    BaseJsonRpcRequest(Params(groupId, messageId, userId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("messageId") val messageId: Long?,
        @SerializedName("userId") val userId: Int?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.deleteMessages"
}
