/*
 * Loads a leaderboard's player ranking page by page, sending one batched RPC per call and
 * publishing each page through rankingLiveData, where null signals failure. The isLoading flag
 * keeps a single request in flight. A successful page advances offset by pageSize, so the next
 * loadPlayers call fetches the following page. The reply is found in the batch by request id,
 * turned into the typed response with Gson and checked for errors before use. Subscriptions live
 * in disposables and are disposed in onCleared.
 */
package com.galvibex.android.feature.assetleaderboard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboard
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboardRanking
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.assetleaderboard.client.AssetLeaderboardGetPlayersRpcRequest
import com.galvibex.android.feature.assetleaderboard.client.AssetLeaderboardGetPlayersRpcResponse
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class AssetLeaderboardRankingViewModel @Inject constructor(
    private val batchApiService: BatchApiService
) : ViewModel() {

    val players: ArrayList<AssetLeaderboardRanking> = ArrayList()
    /**
     * Mirrors isLoading for observers; set true before the request and false in both callbacks.
     */
    val loadingState = MutableLiveData(false)
    /**
     * Holds only the most recent page, or null after any failure, so observers receive one page
     * per emission.
     */
    val rankingLiveData: MutableLiveData<ArrayList<AssetLeaderboardRanking>?> = MutableLiveData(null)

    private val gson = Gson()
    private val disposables = CompositeDisposable()

    /**
     * Offset of the next page to fetch. It is public and mutable, so resetting it to 0 restarts
     * from the first page.
     */
    var offset = 0
    val pageSize = 100
    private var isLoading = false

    fun loadPlayers(leaderboard: AssetLeaderboard) {
        // A call made while a request is pending is dropped, which keeps two requests from
        // fetching the same offset.
        if (isLoading) {
            return
        }

        isLoading = true
        loadingState.postValue(true)
        val batch = ArrayList<BaseJsonRpcRequest>()
        batch.add(
            AssetLeaderboardGetPlayersRpcRequest(
                leaderboardId = leaderboard.id,
                pagination = Pagination(pageSize, offset)
            )
        )
        // Work runs on the io scheduler and the callbacks run on the main thread, which is why
        // isLoading is only touched from the main thread after the first call.
        disposables.add(batchApiService.batchDifferentRequest(batch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { responseString ->
                            isLoading = false
                            loadingState.postValue(false)
                            // The batch reply is a list of untyped objects. The first map whose id
                            // equals the method name is taken, or null if none matches.
                            val reply = responseString.firstOrNull { (it as? Map<*, *>)?.get("id") == AssetLeaderboardGetPlayersRpcRequest.REQUEST_ID }
                            // A null reply becomes a JSON null, which yields a null response
                            // instead of throwing.
                            val rpcResponse = gson.fromJson(gson.toJsonTree(reply), AssetLeaderboardGetPlayersRpcResponse::class.java)
                            // A missing reply, any error code or message, or an absent result all
                            // count as failure.
                            val hasError = rpcResponse == null || rpcResponse.error?.code != null || rpcResponse.error?.message != null || rpcResponse.result == null
                            if (hasError) {
                                rankingLiveData.postValue(null)
                                return@subscribe
                            }

                            // setValue is usable directly because this callback runs on the main
                            // thread.
                            rankingLiveData.value = rpcResponse.result!!.ranking
                            // Advanced only after success: 0 becomes 100 after the first page and
                            // 200 after the second. A failed call leaves it unchanged, so a retry
                            // fetches the same page.
                            offset += pageSize
                        },
                        { throwable ->
                            isLoading = false
                            loadingState.postValue(false)
                            // A transport failure is published the same way as an error reply, as
                            // null.
                            rankingLiveData.postValue(null)
                        }
                ))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
