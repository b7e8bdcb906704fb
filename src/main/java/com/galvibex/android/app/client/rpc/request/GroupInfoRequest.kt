package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A group with its members' details (group.get): by its id, or the one-to-one conversation with a user (userId).
 */
class GroupInfoRequest(groupId: Int?, userId: Int?) :
    BaseJsonRpcRequest(Params(groupId, userId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int?,
        @SerializedName("userId") val userId: Int?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.get"
}
