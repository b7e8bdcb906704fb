package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A page of a group's users (group.getUsers): optionally only the ones whose name holds query, of a membership type (member, admin, owner) and of a status (joined, invited, banned).
 */
class GetGroupUsersRequest(groupId: Int, pagination: com.galvibex.android.core.model.Pagination, query: String?, type: String?, status: String?) :
    BaseJsonRpcRequest(Params(groupId, pagination, query, type, status)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("pagination") val pagination: com.galvibex.android.core.model.Pagination,
        @SerializedName("query") val query: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("status") val status: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.getUsers"
}
