package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Takes a member's admin rights in a group (group.removeAdmin).
 */
class RemoveAdminRequest(groupId: Int, userId: Int) :
    BaseJsonRpcRequest(Params(groupId, userId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("userId") val userId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.removeAdmin"
}
