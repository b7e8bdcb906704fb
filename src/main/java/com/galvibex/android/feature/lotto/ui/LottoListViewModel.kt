/*
 * Loads the active lottos and publishes them to lottoList for the UI. A batch holding a single
 * GetAllLottosRpcRequest runs on the IO scheduler, and its reply is handled on the main thread.
 * The reply is picked out by request id, converted to a typed response through Gson, sorted and
 * posted. The loading flag is set before the call and reset on success and on error. Each
 * subscription is kept in disposables until onCleared.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.core.common.BaseViewModel
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.GetAllLottosRpcRequest
import com.galvibex.android.core.network.rpc.response.GetAllLottosRpcResponse
import com.galvibex.android.feature.lotto.di.LottoBindings
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class LottoListViewModel @Inject constructor(
    private val batchApiService: BatchApiService,
    val lottoBindings: LottoBindings
) : BaseViewModel() {

    /**
     * Holds the list of [Lotto] games to be displayed in the UI.
     */
    val lottoList: MutableLiveData<ArrayList<Lotto>> =
        MutableLiveData(arrayListOf())

    /**
     * Holds every loadData subscription so that onCleared can drop them all at once.
     */
    private val disposables = CompositeDisposable()
    private val gson = Gson()

    fun loadData() {
        loading.postValue(true)
        val requests = arrayListOf<BaseJsonRpcRequest>()
        requests.add(GetAllLottosRpcRequest())
        val disposable = batchApiService.batchDifferentRequest(requests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    loading.postValue(false)
                    // The reply carrying the request's id holds the active lottos
                    val reply = response.firstOrNull { (it as? Map<*, *>)?.get("id") == GetAllLottosRpcRequest.REQUEST_ID }
                    // The untyped map reply is turned into a JSON tree and parsed again as the
                    // typed response. A missing reply, result or active list gives an empty list.
                    val lottos = (reply?.let { gson.fromJson(gson.toJsonTree(it), GetAllLottosRpcResponse::class.java) }
                        ?.result?.active ?: arrayListOf()).toMutableList()
                    // Lottos without user numbers go last
                    lottos.sortBy { it.userNumbers == null }
                    lottoList.postValue(ArrayList(lottos))
                },
                { loading.postValue(false) }
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending callbacks from posting to lottoList after the ViewModel is
        // gone.
        disposables.clear()
    }
}
