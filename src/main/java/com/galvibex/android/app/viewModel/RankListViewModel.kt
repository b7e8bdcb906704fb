package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

class RankListViewModel : BaseViewModel(){

    private val rankLiveData = MutableLiveData<Int>()

    /**
     * May stay unassigned; onCleared disposes it only once it has been set.
     */
    private lateinit var subscription: Disposable


    override fun onCleared() {
        super.onCleared()
        if (::subscription.isInitialized) subscription.dispose()
    }
}
