/*
 * Fetches the list of asset leaderboards with one batched RPC and exposes it, a loading flag and
 * the last failure as LiveData. The request runs on the io scheduler. Its reply is picked out of
 * the batch by request id and converted through Gson, and the response's already filtered
 * leaderboards are posted. Calls are not deduplicated, so each one starts its own request.
 * Subscriptions are disposed when the view model is cleared.
 */
package com.galvibex.android.feature.assetleaderboard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboard
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.assetleaderboard.client.AssetLeaderboardGetAllRpcRequest
import com.galvibex.android.feature.assetleaderboard.client.AssetLeaderboardGetAllRpcResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class AssetLeaderboardViewModel @Inject constructor(
    private val batchApiService: BatchApiService
) : ViewModel() {

    val loadingState = MutableLiveData(false)
    /**
     * Starts as an empty list, so observers get a non-null value before the first load.
     */
    val leaderboardsLiveData: MutableLiveData<ArrayList<AssetLeaderboard>> = MutableLiveData(ArrayList())
    /**
     * Set only when the call itself fails. An error object inside a reply does not reach it, and a
     * later success does not clear it.
     */
    val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData(null)

    private val gson = Gson()
    private val disposables = CompositeDisposable()

    val pageSize = 10

    /**
     * Loads the leaderboards into leaderboardsLiveData; a failed call leaves the list as it was
     * and reports the error.
     */
    fun loadLeaderboards() {
        // Posted before subscribing, so observers see loading start even when the call fails at
        // once.
        loadingState.postValue(true)
        val batch = ArrayList<BaseJsonRpcRequest>()
        batch.add(AssetLeaderboardGetAllRpcRequest())
        disposables.add(batchApiService.batchDifferentRequest(batch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ replies ->
                val reply = replies.firstOrNull { (it as? Map<*, *>)?.get("id") == AssetLeaderboardGetAllRpcRequest.REQUEST_ID }
                // A missing reply or a null result skips posting. That leaves the previous list in
                // place and sets no error. Reading leaderboards here triggers the Skynet filter on
                // first access.
                gson.fromJson(gson.toJsonTree(reply), AssetLeaderboardGetAllRpcResponse::class.java)?.result?.let {
                    leaderboardsLiveData.postValue(it.leaderboards)
                }
                // Runs on every success path, including the one where nothing was posted.
                loadingState.postValue(false)
            }, { throwable ->
                errorLiveData.postValue(throwable)
                loadingState.postValue(false)
            }))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
