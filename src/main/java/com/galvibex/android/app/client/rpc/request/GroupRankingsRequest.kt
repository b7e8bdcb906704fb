package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * A group's members ranked by their score, best first (group.getRankings).
 */
class GroupRankingsRequest(groupId: Int) :
    BaseJsonRpcRequest(Params(groupId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.getRankings"
}
