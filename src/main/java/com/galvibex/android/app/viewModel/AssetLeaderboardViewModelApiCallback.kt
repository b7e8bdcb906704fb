/*
 * Handles the batched reply to AssetLeaderboardViewModel's first-page request. It picks out the
 * players response, replaces the model's rankings (which posts them) and clears loading. A
 * transport error shows a network message instead.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AssetLeaderboardGetPlayersRpcRequest
import com.galvibex.android.app.client.rpc.response.AssetLeaderboardGetPlayersRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class AssetLeaderboardViewModelApiCallback(
    private val model: AssetLeaderboardViewModel
) : ApiManager.SimpleCallback<ArrayList<Any>>()
{
    override fun onError(error: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
        model.loading.postValue(false)
    }

    override fun onNext(result: ArrayList<Any>) {
        result.forEach {
            val id = ApiHelper.getResponseId(it)
            if (id == AssetLeaderboardGetPlayersRpcRequest.REQUEST_ID) {
                val response = ApiHelper.getResponse(it, AssetLeaderboardGetPlayersRpcResponse::class.java)
                if (response.result != null) {
                    // Replaces the list rather than appending to it; a null result keeps the
                    // previous list and posts nothing.
                    model.rankings = response.result!!.ranking
                }
            }
        }
        // Loading is cleared whether or not a matching response was found.
        model.loading.postValue(false)
    }

}
