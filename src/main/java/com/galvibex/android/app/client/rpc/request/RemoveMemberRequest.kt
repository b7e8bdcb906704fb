package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Removes a member from a group and bans them from it (group.removeMember).
 */
class RemoveMemberRequest(groupId: Int, userId: Int) :
    BaseJsonRpcRequest(Params(groupId, userId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("userId") val userId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.removeMember"
}
