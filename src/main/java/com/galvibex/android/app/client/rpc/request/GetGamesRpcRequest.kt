/*
 * Builds the game.getAll listing call: pagination, the optional genre, sort order and developer
 * filters, and the mini-mission flag go into one params object, which Gson serializes alongside an
 * extra unlockedGames field.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class GetGamesRpcRequest(pagination: Pagination,
                         genreId: Int?,
                         sortType: String?,
                         developerId: Int?,
                         miniMissionProgress: Boolean
) : BaseJsonRpcRequest(MyGamesLeaderboarParams(
        pagination, genreId, sortType, developerId, miniMissionProgress
), REQUEST_ID) {

    /**
     * These are the values meant for sortType, but sortType is a free string, so nothing limits it
     * to these three, and null is allowed.
     */
    companion object {
        val TRENDING = "trending"
        val NAME = "name"
        val GAMEPLAYS = "gameplays"

        val REQUEST_ID = "GetGamesRpcRequest"
    }

    override fun getMethod(): String {
        return "game.getAll"
    }

    class MyGamesLeaderboarParams(@field:SerializedName("pagination")
                                  var pagination: Pagination,

                                  @SerializedName("genreId")
                                  var genreId: Int?,

                                  @SerializedName("sortType")
                                  var sortType: String?,

                                  @SerializedName("developerId")
                                  var developerId: Int?,

                                  @SerializedName("miniMissionProgress")
                                  var miniMissionProgress: Boolean

    ) : BaseJsonRpcRequest.Params() {

        /**
         * This is not a constructor argument: every request built here sends unlockedGames as true
         * unless a caller changes the var afterwards.
         */
        @SerializedName("unlockedGames")
        var unlockedGames: Boolean = true
    }
}
