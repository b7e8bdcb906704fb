/*
 * Holds game.search's reply; getGames returns the games list straight from result.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewGame
import com.google.gson.annotations.SerializedName

/** Reply to game.search: the games found. */
class GamesSearchResponse : BaseRpcResponse() {

    /**
     * Starts as an empty Result, so getGames still returns a list when the reply has no result
     * key.
     */
    @SerializedName("result")
    var result: Result = Result()

    fun getGames(): MutableList<NewGame> = result.games

    class Result {
        @SerializedName("games")
        var games: MutableList<NewGame> = ArrayList()
    }
}
