/*
 * Loads only the first ten players of a leaderboard. AssetLeaderboardViewModelApiCallback handles
 * the reply and assigns rankings, whose setter posts the list to players for the sheet.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AssetLeaderboardGetPlayersRpcRequest
import com.galvibex.android.app.client.rpc.response.AssetLeaderboardRanking
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.core.model.Pagination
import javax.inject.Inject

class AssetLeaderboardViewModel @Inject constructor() : BaseViewModel() {

    val pageSize = 10

    /** The players as last delivered; the sheet observes it. */
    val players = MutableLiveData<ArrayList<AssetLeaderboardRanking>>()

    /**
     * Each assignment posts the same list instance to players, so assigning this field is how
     * observers get updated.
     */
    var rankings = ArrayList<AssetLeaderboardRanking>()
        set(value) {
            field = value
            players.postValue(value)
        }

    /** Loads the first page of the leaderboard's players. */
    fun makeApiCalls(assetLeaderboard: AssetLeaderboard) {
        loading.postValue(true)
        val items: ArrayList<Any> = ArrayList()
        // Always the first page: size 10 at offset 0, with no later paging.
        items.add(AssetLeaderboardGetPlayersRpcRequest(assetLeaderboard.id, Pagination(pageSize, 0)))
        ApiManager.makeApiCall(getApiService().batchDifferentRequest(items), AssetLeaderboardViewModelApiCallback(this))
    }
}
