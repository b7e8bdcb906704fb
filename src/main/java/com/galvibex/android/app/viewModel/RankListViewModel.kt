package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

class RankListViewModel : BaseViewModel(){

    private val rankLiveData = MutableLiveData<Int>()

    /**
     * Must be assigned before onCleared runs; reading an unset lateinit throws.
     */
    private lateinit var subscription: Disposable


    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }
}
