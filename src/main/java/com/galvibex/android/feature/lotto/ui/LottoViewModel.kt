package com.galvibex.android.feature.lotto.ui

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.core.common.BaseViewModel
import com.galvibex.android.core.model.LottoNumbers
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.EnterLottoRpcRequest
import com.galvibex.android.core.network.rpc.request.GetAllLottosRpcRequest
import com.galvibex.android.core.network.rpc.response.GetAllLottosRpcResponse
import com.galvibex.android.feature.ads.manager.AdContext
import com.galvibex.android.feature.ads.manager.AdsManager
import com.galvibex.android.feature.lotto.client.EnterLottoUsingTicketsRpcRequest
import com.galvibex.android.feature.lotto.di.LottoBindings
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The entry the user made: the lotto and the numbers sent for it.
 */
class LottoResult(val lottoId: Int, val numbers: List<Int>, val bonusNumber: Int)

@HiltViewModel
class LottoViewModel @Inject constructor(
    private val batchApiService: BatchApiService,
    val bindings: LottoBindings,
    val adsManager: AdsManager
) : BaseViewModel() {
    val isLoading = MutableLiveData(false)
    val lottoResult = MutableLiveData<LottoResult?>(null)
    val isBusy = MutableLiveData(false)
    /** The lotto open in the detail sheet; null until openLotto's reply names it. */
    val lotto = MutableLiveData<Lotto?>(null)
    /** True once an entry went through, so the detail sheet closes. */
    val close = MutableLiveData(false)
    /** The server's message of the last failed call, or null. */
    val error = MutableLiveData<String?>(null)

    private val disposables = CompositeDisposable()

    private val gson = Gson()

    init {
        // postValue can be called from any thread, but observers receive true only after it is
        // delivered on the main thread.
        loading.postValue(true)
    }

    /**
     * Loads the active lottos and keeps the one with this id in [lotto].
     */
    fun openLotto(lottoId: Int) {
        loading.postValue(true)
        close.postValue(false)
        send(GetAllLottosRpcRequest()) { replies ->
            val response = reply(replies, GetAllLottosRpcRequest.REQUEST_ID, GetAllLottosRpcResponse::class.java)
            lotto.postValue(response?.result?.active?.firstOrNull { it.id == lottoId })
            loading.postValue(false)
        }
    }

    /**
     * Enters the open lotto with five numbers and a lucky number: a lotto with a ticket fee is
     * paid with tickets, any other goes in as a plain entry.
     */
    fun enter(numbers: List<Int>, luckyNumber: Int?) {
        val current = lotto.value ?: return
        val request: BaseJsonRpcRequest = if (current.entryFeeTickets > 0) {
            EnterLottoUsingTicketsRpcRequest(current.id, ArrayList(numbers), luckyNumber ?: 0)
        } else {
            EnterLottoRpcRequest(EnterLottoRpcRequest.Params(current.id, ArrayList(numbers), luckyNumber ?: 0), EnterLottoRpcRequest.REQUEST_ID)
        }
        submit(current, request, numbers, luckyNumber ?: 0)
    }

    /**
     * Enters the open lotto after a rewarded ad; nothing is sent when no ad was watched.
     */
    fun enterWithAd(numbers: List<Int>, luckyNumber: Int?) {
        val current = lotto.value ?: return
        adsManager.showRewardedAdWithCallback(adContext = AdContext("lotto")) { earned ->
            if (earned) {
                val params = EnterLottoRpcRequest.Params(current.id, ArrayList(numbers), luckyNumber ?: 0)
                submit(current, EnterLottoRpcRequest(params, EnterLottoRpcRequest.REQUEST_ID), numbers, luckyNumber ?: 0)
            }
        }
    }

    private fun submit(current: Lotto, request: BaseJsonRpcRequest, numbers: List<Int>, bonusNumber: Int) {
        isBusy.postValue(true)
        send(request) { replies ->
            isBusy.postValue(false)
            val response = reply(replies, request.id ?: "", BaseJsonRpcResponse::class.java)
            if (response == null || response.hasError()) {
                error.postValue(response?.error?.message)
                return@send
            }
            current.userNumbers = LottoNumbers().apply {
                this.numbers = ArrayList(numbers)
                this.bonusNumber = bonusNumber
            }
            bindings.markLottoPicked()
            lottoResult.postValue(LottoResult(current.id, numbers, bonusNumber))
            lotto.postValue(current)
            close.postValue(true)
        }
    }

    private fun send(request: BaseJsonRpcRequest, onReplies: (ArrayList<Any>) -> Unit) {
        disposables.add(
            batchApiService.batchDifferentRequest(arrayListOf(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onReplies) {
                    loading.postValue(false)
                    isBusy.postValue(false)
                    error.postValue(it.message)
                }
        )
    }

    /** The reply of a batch that carries this request id, read as the given class. */
    private fun <T> reply(replies: ArrayList<Any>, id: String, type: Class<T>): T? =
        replies.firstOrNull { (it as? Map<*, *>)?.get("id") == id }?.let { gson.fromJson(gson.toJsonTree(it), type) }

    /**
     * Called once when the ViewModel is discarded, after the owning screen is finished for good.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
