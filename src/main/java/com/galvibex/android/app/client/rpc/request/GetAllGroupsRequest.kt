package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * The user's groups by category (group.getAll): each of types (joined, suggested, invited, banned, messageRequests) a page of limit from its own offset.
 */
class GetAllGroupsRequest(types: List<String>, limit: Int, joinedOffset: Int, suggestedOffset: Int, invitedOffset: Int, bannedOffset: Int, messageRequestsOffset: Int) :
    BaseJsonRpcRequest(Params(types, limit, mapOf("joined" to joinedOffset, "suggested" to suggestedOffset, "invited" to invitedOffset, "banned" to bannedOffset, "messageRequests" to messageRequestsOffset))) {

    class Params(
        @SerializedName("types") val types: List<String>,
        @SerializedName("limit") val limit: Int,
        @SerializedName("offsets") val offsets: Map<String, Int>
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.getAll"
}
