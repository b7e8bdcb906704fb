package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.GetGameRpcResponse
import com.galvibex.android.app.helper.ApiHelper

/**
 * The game search's reply (the compiler-made SearchGameViewModel$loadData$1 of the callers): the
 * game of the GET_GAME entry, or null when the batch holds none or it failed, goes to newGame.
 */
class SearchGameLoadCallback(
    private val viewModel: SearchGameViewModel
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onNext(response: ArrayList<Any>) {
        var game: com.galvibex.android.app.model.NewGame? = null
        for (rsp in response) {
            if (ApiHelper.getResponseId(rsp) == "GET_GAME") {
                game = runCatching { ApiHelper.getResponse(rsp, GetGameRpcResponse::class.java).result?.game }.getOrNull()
            }
        }
        viewModel.newGame.postValue(game)
    }

    override fun onError(t: Throwable) {
        viewModel.newGame.postValue(null)
    }
}
