/*
 * Pages through one leaderboard's player ranking, 100 entries per request, and appends each page
 * to one list that is posted to the ranking sheet. The state between calls is offset, endReached
 * and rankings. A reply that carries a result moves offset on by one page. An empty page stops all
 * later loads. A failed call shows a network message and clears loading, and it leaves that state
 * as it was.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AssetLeaderboardGetPlayersRpcRequest
import com.galvibex.android.app.client.rpc.response.AssetLeaderboardGetPlayersRpcResponse
import com.galvibex.android.app.client.rpc.response.AssetLeaderboardRanking
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardRankingPresentation
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

class AssetLeaderboardRankingViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Start of the next page to request; it grows by pageSize after each page with a result, so
     * calls ask for offsets 0, 100, 200 and so on.
     */
    var offset = 0
    val pageSize = 100
    /**
     * Once true, loadRanking returns at once and sends no request; nothing in this class sets it
     * back to false.
     */
    var endReached = false
    val rankings = ArrayList<AssetLeaderboardRanking>()
    /** What the ranking sheet shows: the ranking loaded so far, or an error. */
    val state = MutableLiveData<AssetLeaderboardRankingPresentation>()

    fun loadRanking(leaderboard: AssetLeaderboard) {
        if (endReached) {
            return
        }

        loading.postValue(true)

        val items: ArrayList<Any> = ArrayList()
        // Example: on the third call offset is 200, so this asks for Pagination(100, 200).
        items.add(AssetLeaderboardGetPlayersRpcRequest(leaderboard.id, Pagination(pageSize, offset)))

        val apiCall = getApiService().batchDifferentRequest(items)
        ApiManager.makeApiCall(apiCall, object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(error: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                loading.postValue(false)
            }

            override fun onNext(result: ArrayList<Any>) {
                result.forEach {
                    val id = ApiHelper.getResponseId(it)
                    if (id == AssetLeaderboardGetPlayersRpcRequest.REQUEST_ID) {
                        val response = ApiHelper.getResponse(it, AssetLeaderboardGetPlayersRpcResponse::class.java)
                        if (response.result != null) {
                            // An empty page sets the end flag, yet offset still moves on and the
                            // sheet is posted again below.
                            if (response.result!!.ranking.isEmpty()) {
                                endReached = true
                            }
                            rankings.addAll(response.result!!.ranking)
                            offset += pageSize
                        }
                    }
                }
                // Posts a new ArrayList copy, so observers never hold the list that later pages
                // append to; it is posted even when the batch had no matching response.
                state.postValue(AssetLeaderboardRankingPresentation.SetRanking(ArrayList(rankings)))
                loading.postValue(false)
            }
        })
    }
}
