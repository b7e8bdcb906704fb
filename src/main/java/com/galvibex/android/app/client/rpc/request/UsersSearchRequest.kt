package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A page of the players the user can add to a group (group.getUsersForInvitation): the ones the user follows who
 * are not in it yet, optionally only those whose name holds searchQuery.
 */
class UsersSearchRequest(groupId: Int, searchQuery: String?, pagination: com.galvibex.android.core.model.Pagination) :
    BaseJsonRpcRequest(Params(groupId, searchQuery, pagination)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("searchQuery") val searchQuery: String?,
        @SerializedName("pagination") val pagination: com.galvibex.android.core.model.Pagination
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.getUsersForInvitation"
}
