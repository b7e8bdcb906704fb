package com.galvibex.android.feature.assetleaderboard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboard
import com.galvibex.android.core.network.rpc.BatchApiService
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
     * Starts as an empty list rather than null, so observers always receive a list.
     */
    val leaderboardsLiveData: MutableLiveData<ArrayList<AssetLeaderboard>> = MutableLiveData(ArrayList())
    /**
     * Null means no error has been reported.
     */
    val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData(null)

    private val gson = Gson()
    private val disposables = CompositeDisposable()

    val pageSize = 10

    override fun onCleared() {
        disposables.d()
        super.onCleared()
    }
}
