package com.galvibex.android.feature.lotto.ui

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.core.common.BaseViewModel
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.ads.manager.AdsManager
import com.galvibex.android.feature.lotto.di.LottoBindings
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class LottoViewModel @Inject constructor(
    private val batchApiService: BatchApiService,
    val bindings: LottoBindings,
    val adsManager: AdsManager
) : BaseViewModel() {
    val isLoading = MutableLiveData(false)
    val lottoResult = MutableLiveData<LottoResult?>(null)
    val isBusy = MutableLiveData(false)

    private val disposables = CompositeDisposable()

    private val gson = Gson()

    init {
        // postValue can be called from any thread, but observers receive true only after it is
        // delivered on the main thread.
        loading.postValue(true)
    }

    /**
     * Called once when the ViewModel is discarded, after the owning screen is finished for good.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }
}
