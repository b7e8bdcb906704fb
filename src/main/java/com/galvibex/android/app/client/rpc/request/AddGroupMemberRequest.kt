package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Adds (invites) a user to a private group (group.addMember).
 */
class AddGroupMemberRequest(groupId: Int, userId: Int) :
    BaseJsonRpcRequest(Params(groupId, userId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("userId") val userId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.addMember"
}
