/*
 * Builds the game.getAll request for one page of games, filtered by an optional genre and ordered
 * by a sort string that getSortBy produces.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

open class GetAllGamesRpcRequest(genreId: Int?, sortType: String, offset: Int, limit: Int) :
    BaseJsonRpcRequest(
        GetAllGamesRpcRequest.GetAllGamesParams(genreId, sortType, Pagination(limit, offset))
    ) {

    override fun getMethod() = "game.getAll"

    class GetAllGamesParams(
        @SerializedName("genreId") val genreId: Int?,
        @SerializedName("sortType") val sortType: String,
        @SerializedName("pagination") val pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    companion object {
        fun getSortBy(sortByType: SortByType): String {
            // This when is exhaustive, so a new SortByType constant needs a string here or
            // compilation fails.
            return when (sortByType) {
                SortByType.TRENDING -> "trending"
            }
        }
    }

    enum class SortByType {
        TRENDING
    }
}
