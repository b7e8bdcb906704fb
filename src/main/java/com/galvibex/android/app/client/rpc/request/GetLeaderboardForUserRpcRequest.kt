/*
 * Builds the leaderboards.getGamesOverview call for one user: the user id, which may be null, and
 * the page request are serialized under "userId" and "pagination" and passed with a fixed request
 * id.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetLeaderboardForUserRpcRequest(userId: Int?, pagination: Pagination) : BaseJsonRpcRequest(
        Params(userId, pagination), REQUEST_ID
) {

    override fun getMethod(): String {
        return "leaderboards.getGamesOverview"
    }

    class Params(
            @field:SerializedName("userId")
            var userId: Int?, @field:SerializedName("pagination")
            var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    companion object {
        val REQUEST_ID = "GetLeaderboardForUserRpcRequest"
    }
}
