/*
 * Builds the "user.getRecentlyPlayedGames" request, packing an optional user ID and a result limit
 * into Params, which go to BaseJsonRpcRequest along with a fixed REQUEST_ID.
 */
package com.galvibex.android.app.client.rpc.request

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GetRecentlyPlayedGamesRpcRequest(userId: Int?, limit: Int) : BaseJsonRpcRequest(
    Params(userId, limit), REQUEST_ID
) {

    companion object {
        const val REQUEST_ID = "GET_RECENTLY_PLAYED_GAMES"
    }

    override fun getMethod(): String {
        return "user.getRecentlyPlayedGames"
    }

    @StabilityInferred(parameters = 0)
    class Params(
        @SerializedName("userId")
        var userId: Int?,
        @SerializedName("limit")
        var limit: Int
    ) : BaseJsonRpcRequest.Params()
}
