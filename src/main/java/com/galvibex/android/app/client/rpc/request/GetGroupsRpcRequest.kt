package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * The user's joined groups and conversations to share into (group.getGroups), a page of limit from offset, optionally only the ones whose name holds query.
 */
class GetGroupsRpcRequest(limit: Int, offset: Int, query: String?) :
    BaseJsonRpcRequest(Params(limit, offset, query)) {

    class Params(
        @SerializedName("limit") val limit: Int,
        @SerializedName("offset") val offset: Int,
        @SerializedName("query") val query: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.getGroups"
}
