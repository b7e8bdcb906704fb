/*
 * Handles the reply to a batched games request on behalf of a PlayPrizesSecondViewModel. It
 * appends the returned games, updates the loaded count and the allLoaded flag, and clears loading.
 * On success it notifies the view model's fragment through loaded(). On error it shows a network
 * message and clears loading without notifying the fragment, leaving the games list unchanged.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class PlayPrizesSecondViewModelCallback(
    private val viewModel: PlayPrizesSecondViewModel
) : ApiManager.SimpleCallback<ArrayList<Any?>>() {

    override fun onError(t: Throwable) {
        MessageUtils.showError(Utility.getString(R.string.msg_network_error))
        viewModel.loading = false
    }

    override fun onNext(response: ArrayList<Any?>) {
        response.forEach {
            when (ApiHelper.getResponseId(it)) {
                GetGamesRpcRequest.REQUEST_ID -> {
                    val resp = ApiHelper.getResponse(it, GetGamesRpcResponse::class.java)
                    if (resp.result != null) {
                        // A page shorter than pageSize marks the end. For example, with a page
                        // size of 20, 15 games sets allLoaded to true, while 20 games leaves it
                        // false.
                        viewModel.allLoaded = resp.result.games.size < viewModel.pageSize
                        viewModel.gamesLoaded += resp.result.games.size
                        viewModel.games.addAll(resp.result.games)
                    }
                }
            }
        }
        viewModel.loading = false
        // The fragment is notified only after every item in the reply has been applied to the view
        // model.
        viewModel.fragment?.loaded()
        viewModel.loading = false
    }
}
