/*
 * Fills a HowToWinTicketsViewModel from a batched reply. The levels-and-tiers entry sets
 * unlockLevel, and the draws entry sets draw to the first draw listed. isLoading is cleared after
 * every entry is processed. onError does nothing, so a failed call does not clear isLoading here.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetDrawsRpcRequest
import com.galvibex.android.app.client.rpc.request.GetLevelsAndTiersRpcRequest
import com.galvibex.android.app.client.rpc.response.GetDrawsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetLevelsAndTiersRpcResponse
import com.galvibex.android.app.helper.ApiHelper

class HowToWinTicketsLoadCallback(private val model: HowToWinTicketsViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(t: Throwable) {

    }

    override fun onNext(response: ArrayList<Any>) {

        for (r in response) {
            when (ApiHelper.getResponseId(r)) {
                GetLevelsAndTiersRpcRequest.REQUEST_ID -> {
                    val getLevelsAndTiersRpcResponse = ApiHelper.getResponse(r, GetLevelsAndTiersRpcResponse::class.java)
                    // A null result sets unlockLevel to null, overwriting any earlier value.
                    model.unlockLevel = getLevelsAndTiersRpcResponse.result?.unlockLevel
                }
                GetDrawsRpcRequest.REQUEST_ID -> {
                    val drawsResponse = ApiHelper.getResponse(r, GetDrawsRpcResponse::class.java)
                    val draws = drawsResponse.result?.draws
                    // An empty or missing draws list leaves draw unchanged.
                    if (draws != null && !draws.isEmpty()) {
                        model.draw = drawsResponse.result?.draws?.get(0)
                    }
                }
            }
        }
        model.isLoading.postValue(false)
    }
}
