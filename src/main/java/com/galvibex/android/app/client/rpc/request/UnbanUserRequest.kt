package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Lets a banned user back into a group (group.unbanUser).
 */
class UnbanUserRequest(groupId: Int, userId: Int) :
    BaseJsonRpcRequest(Params(groupId, userId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("userId") val userId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.unbanUser"
}
