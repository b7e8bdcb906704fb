/*
 * Builds the JSON-RPC call for leaderboards.getMyGamesOverview by wrapping the caller's Pagination
 * in a params object that is serialized under the "pagination" key.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class MyGamesLeaderboardRpcRequest (pagination: Pagination) : BaseJsonRpcRequest(MyGamesLeaderboarParams(pagination), REQUEST_ID) {

    override fun getMethod(): String {
        return "leaderboards.getMyGamesOverview"
    }

    class MyGamesLeaderboarParams(
        @SerializedName("pagination")
        var pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    companion object {

        /**
         * Taken from the class's simple name, so renaming the class changes the id.
         */
        val REQUEST_ID = MyGamesLeaderboardRpcRequest::class.java.simpleName
    }

}
