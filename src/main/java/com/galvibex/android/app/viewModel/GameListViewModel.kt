/*
 * Pages through one of three game lists ten at a time and posts each page as GameHighScore items
 * to highScores. The lists are the user's own high scores, another user's high scores, or trending
 * games. updateType must be called before loadNextPage, because type is lateinit. offset grows by
 * the number of items each page returns, and loadNextPage stops sending requests once offset is no
 * longer a multiple of ten. A leaderboard that comes back empty on the first page, or without a
 * result, switches the model to trending games and loads again.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.client.rpc.request.GetLeaderboardForUserRpcRequest
import com.galvibex.android.app.client.rpc.request.MyGamesLeaderboardRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse
import com.galvibex.android.app.client.rpc.response.MyGameLeaderboardRpcResponse
import com.galvibex.android.app.model.GameHighScore
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject

class GameListViewModel @Inject constructor() : BaseViewModel() {
    private val pageSize = 10
    private var offset = 0
    var userId: Int? = null
    val typeLiveData: MutableLiveData<Type> = MutableLiveData<Type>()

    enum class Type {
        MY_HIGHSCORE, USER_HIGHSCORE, SUGGESTED_GAMES
    }

    private lateinit var type: Type

    fun updateType(type: Type) {
        this.type = type
        typeLiveData.postValue(type)
        loading.postValue(false)
    }

    val highScores: MutableLiveData<java.util.ArrayList<GameHighScore>> = MutableLiveData<java.util.ArrayList<GameHighScore>>()

    fun loadNextPage() {
        // Example: pages of 10 then 7 make offset 17; 17 % 10 is 7, so no further request is sent.
        // Pages of 10 then 0 leave offset at 10, so requests continue.
        if (offset % pageSize != 0) return
        val requests = ArrayList<Any>()
        when (type) {
            Type.MY_HIGHSCORE -> requests.add(MyGamesLeaderboardRpcRequest(Pagination(pageSize, offset)))
            Type.SUGGESTED_GAMES -> requests.add(GetGamesRpcRequest(Pagination(pageSize, offset), null, GetGamesRpcRequest.TRENDING, null, false))
            Type.USER_HIGHSCORE -> requests.add(GetLeaderboardForUserRpcRequest(userId, Pagination(pageSize, offset)))
        }
        ApiManager.makeApiCall(getApiService().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }

            override fun onNext(response: ArrayList<Any>) {
                // Each raw entry becomes a JSON tree so it can be read once as BaseJsonRpcResponse
                // for its id and again as its concrete response type.
                val builder = GsonBuilder()
                builder.serializeNulls()
                val gson = builder.create()
                for (`object` in response) {
                    val jsonObject = gson.toJsonTree(`object`).asJsonObject
                    val r = gson.fromJson(jsonObject, BaseJsonRpcResponse::class.java)
                    when {
                        // Both leaderboard kinds share one handler, since both are parsed into
                        // MyGameLeaderboardRpcResponse.
                        r.id == MyGamesLeaderboardRpcRequest.REQUEST_ID -> {
                            handleLeaderboardResponse(this@GameListViewModel, gson, `object`)
                        }
                        r.id == GetLeaderboardForUserRpcRequest.REQUEST_ID -> {
                            handleLeaderboardResponse(this@GameListViewModel, gson, `object`)
                        }
                        r.id == GetGamesRpcRequest.REQUEST_ID -> {
                            val gamesResponse = gson.fromJson(gson.toJsonTree(`object`).asJsonObject,
                                    GetGamesRpcResponse::class.java)
                            if (gamesResponse.result != null) {
                                offset += gamesResponse.result!!.games.size
                                val gameHighScores = java.util.ArrayList<GameHighScore>()
                                for (game in gamesResponse.result!!.games) {
                                    // Trending games carry no score, so each one is wrapped with a
                                    // score of 0.
                                    gameHighScores.add(GameHighScore(game, 0))
                                }
                                highScores.postValue(gameHighScores)
                            }
                        }
                    }
                }
            }
        })
    }

    companion object {
        fun handleLeaderboardResponse(model: GameListViewModel, gson: Gson, `object`: Any?) {
            val response = gson.fromJson(gson.toJsonTree(`object`).asJsonObject,
                    MyGameLeaderboardRpcResponse::class.java)
            if (response.result != null) {
                // Example: the first MY_HIGHSCORE or USER_HIGHSCORE page (offset 0) with no
                // rankings switches to SUGGESTED_GAMES and requests its first page. An empty page
                // at offset 20 is posted as an empty list instead.
                if (model.offset == 0 && response.result!!.gameRankings.isEmpty()) { //fetch suggested games if myGame is not played
                    model.updateType(Type.SUGGESTED_GAMES)
                    model.loadNextPage()
                } else {
                    model.offset += response.result!!.gameRankings.size
                    val gameHighScores = java.util.ArrayList<GameHighScore>()
                    for (gameRanking in response.result!!.gameRankings) {
                        gameHighScores.add(GameHighScore(gameRanking.game, gameRanking.score))
                    }
                    model.highScores.postValue(gameHighScores)
                }
            } else { //fetch suggested games if myGame is not played
                // A missing result also switches to trending games at any offset, and the next
                // page starts from the current offset.
                model.updateType(Type.SUGGESTED_GAMES)
                model.loadNextPage()
            }
        }
    }
}
